/*
 * Creates threads named with a process-wide sequence number, logs each creation, and runs every
 * thread at maximum priority.
 */
package app.sched;

import app.util.StringUtil;

import com.galravan.mdlog.MDLog;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Static, so numbering is shared by all factory instances; the first thread gets the name
     * "MK-thread #1", the next "#2", and so on.
     */
    private static final AtomicInteger threadCounter = new AtomicInteger(1);
    private static final String LOG_TAG = "KThreadFactory";

    public Thread newThread(Runnable command) {
        String threadName = StringUtil.builder("MK-thread #").append(threadCounter.getAndIncrement()).toString();
        MDLog.i(LOG_TAG, "MKThreadFactory -> newThread : " + threadName);
        Thread thread = new Thread(command, threadName);
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }
}
