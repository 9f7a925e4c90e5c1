/*
 * Keeps at most one captured stack trace per thread id while enabled, and notifies an optional
 * listener when a thread records again before clearing. recordStackTrace and removeStackTrace
 * bracket a section: the first call stores the trace, and a repeat call on the same thread without
 * removal passes the stored trace to the listener. reportException forwards any exception to the
 * listener regardless of enabled.
 */
package app.database;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

public class StackTraceRecorder {
    private static LongSparseArray<StackTraceElement[]> stackTraces = new LongSparseArray<>();
    private static StackTraceListener listener;
    public static boolean enabled;

    public static synchronized List<StackTraceElement[]> getStackTraces() {
        List<StackTraceElement[]> list = new ArrayList<>(stackTraces.size());
        for (int i = 0; i < stackTraces.size(); i++) {
            list.add(stackTraces.valueAt(i));
        }
        return list;
    }

    public static void reportException(Exception e) {
        if (listener != null) {
            listener.onException(e);
        }
    }

    public static void setListener(StackTraceListener listener1) {
        listener = listener1;
    }

    public interface StackTraceListener {
        void onStackTrace(StackTraceElement[] stackTrace);

        void onException(Exception ex);
    }

    public static synchronized void recordStackTrace() {
        if (!enabled) return;
        Thread current = Thread.currentThread();
        StackTraceElement[] stackTrace = current.getStackTrace();
        // A repeat record keeps and reports the first trace; the newly captured one is dropped.
        if (stackTraces.indexOfKey(current.getId()) >= 0) {
            if (listener != null) {
                listener.onStackTrace(stackTraces.get(current.getId()));
            }
        } else {
            stackTraces.put(current.getId(), stackTrace);
        }
    }

    public static synchronized void removeStackTrace() {
        if (!enabled) return;
        Thread current = Thread.currentThread();
        stackTraces.remove(current.getId());
    }
}
