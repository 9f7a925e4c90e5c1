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
}
