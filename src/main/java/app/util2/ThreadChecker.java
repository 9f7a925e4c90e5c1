package app.util2;

import android.os.Looper;

/** Guards code that may only run on the main thread. */
public final class ThreadChecker {
    private ThreadChecker() {
    }

    /** Throws IllegalStateException when called off the main thread. */
    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on the main thread, not " + Thread.currentThread().getName());
        }
    }
}
