package base.util.thread.pool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared scheduled pools, one per executor type, created on first use. Threads are daemons named
 * "MMShared-<type>-n".
 */
public final class ThreadUtils {
    private static final Map<Integer, ScheduledThreadPoolExecutor> POOLS = new ConcurrentHashMap<>();

    private ThreadUtils() {
    }

    public static ScheduledExecutorService _getExecutor(int executorType) {
        return POOLS.computeIfAbsent(executorType, type -> {
            int[] count = {0};
            ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(2, r -> {
                Thread thread = new Thread(r, "MMShared-" + type + "-" + (++count[0]));
                thread.setDaemon(true);
                return thread;
            });
            pool.setKeepAliveTime(30, TimeUnit.SECONDS);
            pool.allowCoreThreadTimeOut(true);
            return pool;
        });
    }

    /**
     * Starts the core threads of the first {@code types} pools (types 0 to types-1).
     */
    public static void warmUp(int types) {
        for (int i = 0; i < types; i++) {
            ((ScheduledThreadPoolExecutor) _getExecutor(i)).prestartAllCoreThreads();
        }
    }

    public static void shutdown() {
        for (ScheduledThreadPoolExecutor pool : POOLS.values()) {
            pool.shutdown();
        }
        POOLS.clear();
    }
}
