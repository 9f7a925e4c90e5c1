package app.lib.task.thread.api;

import io.reactivex.Scheduler;

/**
 * The main (UI) thread as an Rx scheduler.
 */
public interface MainExecutor {
    Scheduler executor();
}
