package app.net.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.device5.context.AppContext;

/**
 * Values in named preference files of the app; -1 / null when absent. Longs and strings are kept
 * apart (files "<name>_l" and "<name>_s"), so a long and a string may share a name.
 */
public final class PreferenceUtil {
    private PreferenceUtil() {
    }

    private static SharedPreferences prefs(String file) {
        return AppContext.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static long getLong(String file, String key) {
        return prefs(file + "_l").getLong(key, -1L);
    }

    public static void putLong(String file, String key, long value) {
        prefs(file + "_l").edit().putLong(key, value).apply();
    }

    public static String getString(String file, String key) {
        return prefs(file + "_s").getString(key, null);
    }

    public static void putString(String file, String key, String value) {
        prefs(file + "_s").edit().putString(key, value).apply();
    }
}
