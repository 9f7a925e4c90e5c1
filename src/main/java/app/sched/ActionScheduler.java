/*
 * Contract for queuing keyed actions and for pausing, stopping or releasing their worker.
 */
package app.sched;

public interface ActionScheduler {
    void stop();

    void pause();

    void release();

    void schedule(String key, Runnable action);
}
