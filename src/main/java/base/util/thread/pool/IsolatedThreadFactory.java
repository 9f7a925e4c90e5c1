/*
 * Numbers threads from a shared atomic counter, starting at 1, so names stay unique when several
 * threads are made at once.
 */
package base.util.thread.pool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Daemon threads named "MMEIsolate-n" for the isolated pool.
 */
public class IsolatedThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "MMEIsolate-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
