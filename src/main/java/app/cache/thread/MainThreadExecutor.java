package app.cache.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** Runs tasks on the main thread; tasks posted with a tag can be removed by that tag. */
public final class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void postDelayed(Object tag, Runnable task, long delayMillis) {
        HANDLER.postAtTime(task, tag, SystemClock.uptimeMillis() + Math.max(0, delayMillis));
    }

    public static void removeCallbacks(Runnable task) {
        HANDLER.removeCallbacks(task);
    }

    public static void cancelAll(Object tag) {
        HANDLER.removeCallbacksAndMessages(tag);
    }
}
