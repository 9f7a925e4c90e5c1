/*
 * Creates one executor per kind on first use and reuses it afterwards; pool is synchronized, so
 * threads asking for the same kind at the same time get the same executor.
 */
package app.device5.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Background work by kind: 1 = general, 2 = network/io, 3 = low priority (release, cleanup). */
public class TaskExecutor {
    /**
     * Index 0 stays unused: kinds 1 to 3 use their own slot and any other value falls back to kind
     * 1.
     */
    private static final ExecutorService[] POOLS = new ExecutorService[4];

    public static void execute(int type, Runnable r) { pool(type).execute(r); }

    private static synchronized ExecutorService pool(int type) {
        int i = type >= 1 && type <= 3 ? type : 1;
        if (POOLS[i] == null) {
            final int kind = i;
            final AtomicInteger n = new AtomicInteger();
            ThreadFactory f = r -> {
                Thread t = new Thread(r, "TaskExecutor-" + kind + "-" + n.incrementAndGet());
                // Daemon threads do not keep the process alive; kind 2 is capped at four threads
                // while kinds 1 and 3 grow as needed.
                t.setDaemon(true);
                if (kind == 3) t.setPriority(Thread.MIN_PRIORITY);
                return t;
            };
            POOLS[i] = kind == 2 ? Executors.newFixedThreadPool(4, f) : Executors.newCachedThreadPool(f);
        }
        return POOLS[i];
    }
}
