/*
 * Runs scheduled actions one at a time, in arrival order, on a single background thread.
 * schedule() appends an action and its key to two parallel lists under the scheduler's lock and
 * then signals the wait key. While the lists are empty, the worker thread waits on that key; it
 * then takes the oldest pair, runs the action and calls tryAcquire on the key. pause() and stop()
 * detach the worker, so the next schedule() starts a fresh one, and release() also empties the
 * lists and the pool.
 */
package app.sched;

import android.os.SystemClock;

import app.util.StringUtil;

import com.galravan.mdlog.MDLog;

import java.util.ArrayList;
import java.util.Objects;

public class SyncScheduler implements ActionScheduler {
    private static final String WAIT_KEY = "WAIT_ACTION_SYNC";
    private static final String LOG_TAG = "SYNC-Scheduler";
    private SyncObjectPool pool;
    /**
     * Parallel to actions: the key at each index belongs to the action at the same index, so the
     * two lists are always added to and removed from together.
     */
    private ArrayList<String> keys;
    private ArrayList<Runnable> actions;
    private WorkerThread worker;

    public class SchedulerThread extends Thread implements WorkerThread {
        private volatile boolean running = false;

        public SchedulerThread(String name) {
            super(name);
        }

        public void execute(Runnable command) {
        }

        public void pause() {
            this.running = false;
        }

        public void release() {
            this.running = false;
            interrupt();
        }

        public void run() {
            MDLog.d(SyncScheduler.LOG_TAG, "thread: %s--- start!", getName());
            try {
                while (this.running) {
                    // wait until an action has been scheduled or the wait key is gone
                    while (SyncScheduler.this.actions.isEmpty()) {
                        // A false result ends the wait even if no action has arrived; the locked
                        // check below then ends the thread if the lists are still empty.
                        if (!SyncScheduler.this.pool.waitFor(SyncScheduler.WAIT_KEY)) {
                            MDLog.d(SyncScheduler.LOG_TAG, "no key: %s", SyncScheduler.WAIT_KEY);
                            break;
                        }
                    }
                    MDLog.d(SyncScheduler.LOG_TAG, "thread: %s---is running: %b, actions: %d, keys: %d", getName(), Boolean.valueOf(this.running), Integer.valueOf(SyncScheduler.this.actions.size()), Integer.valueOf(SyncScheduler.this.keys.size()));
                    Runnable action;
                    String key;
                    // Both heads are removed under one lock, so keys and actions stay aligned
                    // while schedule() runs concurrently.
                    synchronized (SyncScheduler.this) {
                        if (!this.running || SyncScheduler.this.actions.isEmpty()) {
                            break;
                        }
                        action = SyncScheduler.this.actions.remove(0);
                        key = SyncScheduler.this.keys.remove(0);
                    }
                    long timeStart = SystemClock.uptimeMillis();
                    MDLog.d(SyncScheduler.LOG_TAG, "thread: %s---action: %s", getName(), String.valueOf(action));
                    if (action != null) {
                        // Runs without holding the lock, so schedule() can keep queuing while a
                        // long action executes.
                        action.run();
                    }
                    long elapsed = SystemClock.uptimeMillis() - timeStart;
                    MDLog.d(SyncScheduler.LOG_TAG, "thread: %s---action done! action: %s, cast: %d", getName(), String.valueOf(action), Long.valueOf(elapsed));
                    SyncScheduler.this.pool.tryAcquire(key);
                }
            } catch (InterruptedException e) {
                // An interrupt from release() while the thread is blocked in waitFor lands here
                // and ends the thread.
                MDLog.printErrStackTrace(SyncScheduler.LOG_TAG, e);
            }
            MDLog.d(SyncScheduler.LOG_TAG, "thread: %s--- done!", getName());
        }

        public void start() {
            // The flag is set before super.start(); otherwise run() could read false and exit at
            // once.
            this.running = true;
            super.start();
        }
    }

    public SyncScheduler(SyncObjectPool syncObjectPool) {
        this.pool = Objects.requireNonNull(syncObjectPool, "syncObjectPool must not be null!");
        this.actions = new ArrayList();
        this.keys = new ArrayList();
        ensureWorker();
    }

    private void ensureWorker() {
        if (this.worker == null) {
            this.pool.acquire(WAIT_KEY);
            this.worker = new SchedulerThread(StringUtil.builder("IThread ").append(hashCode()).toString());
            this.worker.start();
        }
    }

    public void schedule(String key, Runnable action) {
        ensureWorker();
        MDLog.d(LOG_TAG, "schedule(key: %s, action: %s)", key, action);
        // The key is acquired before the action is queued, and the wait key is signalled only
        // afterwards, so a woken worker finds the new entry.
        this.pool.acquire(key);
        synchronized (this) {
            this.actions.add(action);
            this.keys.add(key);
        }
        this.pool.signal(WAIT_KEY);
    }

    public void pause() {
        if (this.worker != null) {
            this.worker.pause();
        }
        this.pool.tryAcquire(WAIT_KEY);
        // pause only clears the running flag, so the old thread exits at its next check; clearing
        // this reference makes the next schedule() create and start a new thread.
        this.worker = null;
    }

    public void release() {
        pause();
        this.actions.clear();
        this.keys.clear();
        this.pool.clear();
    }

    public void stop() {
        if (this.worker != null) {
            // Unlike pause(), this also interrupts the thread, so one blocked in waitFor exits at
            // once.
            this.worker.release();
        }
        this.pool.tryAcquire(WAIT_KEY);
        this.worker = null;
    }
}
