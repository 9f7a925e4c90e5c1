package app.device5.task;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Main-thread scheduler with tags: runnables posted under a tag can be cancelled together. The tag
 * is any object (a String, a hashCode, an owner).
 */
public class TaskScheduler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Object tag, Runnable r, long delayMillis) {
        HANDLER.postAtTime(r, token(tag), SystemClock.uptimeMillis() + Math.max(0, delayMillis));
    }

    public static void schedule(Object tag, Runnable r, long delayMillis) { postDelayed(tag, r, delayMillis); }

    public static void runDelayed(Object tag, Runnable r, long delayMillis) { postDelayed(tag, r, delayMillis); }

    public static void post(Object tag, Runnable r) { postDelayed(tag, r, 0); }

    public static void post(Runnable r) { HANDLER.post(r); }

    /** Runs now when on the main thread, else as soon as the main thread is free. */
    public static void runOnUi(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else HANDLER.post(r);
    }

    public static void execute(Runnable r) { runOnUi(r); }

    public static void cancel(Object tag) { HANDLER.removeCallbacksAndMessages(token(tag)); }

    public static void cancelAll(Object tag) { cancel(tag); }

    public static void cancelAllRunnables(Object tag) { cancel(tag); }

    /** Equal tags (two equal Strings, the same int) map to one token object. */
    private static Object token(Object tag) {
        Object key = tag == null ? "" : tag;
        synchronized (TOKENS) {
            Object t = TOKENS.get(key);
            if (t == null) TOKENS.put(key, t = key);
            return t;
        }
    }

    private static final java.util.HashMap<Object, Object> TOKENS = new java.util.HashMap<>();
}
