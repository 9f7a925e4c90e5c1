/*
 * Shared static pool that runs effect work in the background on at most one more thread than the
 * device has processors.
 */
package app.effect.thread;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EffectThreadPool {
    /**
     * Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
     * queue instead of adding threads. Every thread carries the same name.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors() + 1,
            Runtime.getRuntime().availableProcessors() + 1,
            60, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "effect_proxy_thread");
                }
            }
    );

    static {
        // Lets even core threads exit after 60 ms idle, so the pool can shrink to zero between
        // bursts.
        executor.allowCoreThreadTimeOut(true);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Behaves exactly like execute.
     */
    public static void post(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * The Future's get returns null once the runnable finishes, or throws an ExecutionException
     * wrapping what the runnable threw.
     */
    public static Future submit(Runnable runnable) {
        return executor.submit(runnable);
    }
}
