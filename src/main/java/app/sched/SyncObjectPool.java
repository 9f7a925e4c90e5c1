/*
 * Keyed synchronization operations the scheduler uses to acquire, wait for, signal and clear named
 * keys.
 */
package app.sched;

public interface SyncObjectPool {
    void acquire(String key);

    void clear();

    boolean tryAcquire(String key);

    boolean waitFor(String key) throws InterruptedException;

    void signal(String key);
}
