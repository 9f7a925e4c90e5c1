package app.media.ui;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Background runner for the media helpers (e.g. MediaUtils.extractFrames): a task runs on a
 * worker thread after its delay.
 */
public final class BackgroundTasks {
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(2);

    private BackgroundTasks() {
    }

    public static void execute(Task task) {
        EXECUTOR.schedule(task, Math.max(0L, task.delayMillis), TimeUnit.MILLISECONDS);
    }

    /** A named unit of background work. */
    public abstract static class Task implements Runnable {
        public final String name;
        public final long delayMillis;
        public final String tag;

        public Task(String name, long delayMillis, String tag) {
            this.name = name;
            this.delayMillis = delayMillis;
            this.tag = tag;
        }
    }
}
