package base.util.thread.pool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A scheduled pool kept apart from the shared ones, so its tasks never wait behind theirs. A
 * scheduled pool orders work in its own delay queue, so the queue argument is not used.
 */
public class IsolatedThreadPoolExecutor extends ScheduledThreadPoolExecutor {
    private final String name;

    public IsolatedThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                      TimeUnit unit, BlockingQueue<Runnable> queue, ThreadFactory threadFactory,
                                      RejectedExecutionHandler handler) {
        super(corePoolSize, threadFactory, handler);
        this.name = name;
        setMaximumPoolSize(maximumPoolSize);
        setKeepAliveTime(keepAliveTime, unit);
    }

    @Override
    public String toString() {
        return name + super.toString();
    }
}
