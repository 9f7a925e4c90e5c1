package app.sched;

import java.util.HashMap;
import java.util.Map;

/**
 * The SyncObjectPool of a SyncScheduler: counts the holders of each key. acquire adds one,
 * tryAcquire gives one back, waitFor blocks while the key is held and nothing was signalled
 * (re-checking every 200 ms, so a signal just before the wait is not lost), and returns false once
 * the key is no longer held.
 */
public class KeyedSyncObjectPool implements SyncObjectPool {
    private final Map<String, Integer> holders = new HashMap<>();

    @Override
    public synchronized void acquire(String key) {
        Integer count = holders.get(key);
        holders.put(key, count == null ? 1 : count + 1);
    }

    @Override
    public synchronized void clear() {
        holders.clear();
        notifyAll();
    }

    @Override
    public synchronized boolean tryAcquire(String key) {
        Integer count = holders.get(key);
        if (count == null) {
            return false;
        }
        if (count <= 1) {
            holders.remove(key);
        } else {
            holders.put(key, count - 1);
        }
        notifyAll();
        return true;
    }

    @Override
    public synchronized boolean waitFor(String key) throws InterruptedException {
        if (!holders.containsKey(key)) {
            return false;
        }
        wait(200);
        return holders.containsKey(key);
    }

    @Override
    public synchronized void signal(String key) {
        notifyAll();
    }
}
