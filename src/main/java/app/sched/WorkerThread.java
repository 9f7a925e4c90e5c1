/*
 * Lifecycle contract for the scheduler's background thread.
 */
package app.sched;

public interface WorkerThread {
    void execute(Runnable command);

    void pause();

    void release();

    void start();
}
