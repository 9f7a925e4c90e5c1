package com.tantanapp.common.utils;

import android.util.Log;

/**
 * Stand-in for the vendor crash-report helper (com.tantanapp common utils): no crash service here,
 * so each reported throwable goes to the log with the channel it was meant for.
 */
public final class CrashHelper {
    private static final String TAG = "CrashHelper";

    private CrashHelper() {
    }

    public static void reportToPrimary(Throwable t) {
        Log.e(TAG, "primary", t);
    }

    public static void reportWithFlag(Throwable t, int flag) {
        Log.e(TAG, "flag " + flag, t);
    }

    public static void reportWhenInitialized(Throwable t) {
        Log.e(TAG, "when initialized", t);
    }
}
