/*
 * Writes device-information errors and messages to Android's log, errors at error level under the
 * tag "DeviceInfo".
 */
package app.net.log;

import android.util.Log;

/**
 * Error log of the device-information code.
 */
public final class Logger {
    private static final String TAG = "DeviceInfo";

    private Logger() {
    }

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logException(Throwable e) {
        logError(e);
    }

    /**
     * Uses the caller's tag at debug level; a null tag or throwable is logged as the text "null".
     */
    public static void d(String tag, Throwable e) {
        Log.d(String.valueOf(tag), String.valueOf(e), e);
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
