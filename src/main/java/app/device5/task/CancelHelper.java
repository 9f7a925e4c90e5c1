package app.device5.task;

import app.core.util.task.callback.CancelCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cancel callbacks kept under an owner's key (a screen's instance key); releasing the key tells
 * each of them that its task was cancelled (not by the user) and forgets them.
 */
public final class CancelHelper {
    private static final Map<String, List<CancelCallback>> CALLBACKS = new HashMap<>();

    private CancelHelper() {
    }

    public static synchronized void register(String key, CancelCallback callback) {
        if (key == null || callback == null) {
            return;
        }
        List<CancelCallback> list = CALLBACKS.get(key);
        if (list == null) {
            list = new ArrayList<>();
            CALLBACKS.put(key, list);
        }
        list.add(callback);
    }

    public static void release(String key) {
        List<CancelCallback> list;
        synchronized (CancelHelper.class) {
            list = CALLBACKS.remove(key);
        }
        if (list != null) {
            for (CancelCallback callback : list) {
                callback.onCancel(false);
            }
        }
    }
}
