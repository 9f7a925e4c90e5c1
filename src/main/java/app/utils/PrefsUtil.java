/*
 * Thin wrappers over SharedPreferences that read, write and remove values, either in the default
 * file PREF_NAME or in a named file. Every method opens the file through the static
 * AppApplication.app, so that field must be set before any call, and the Context parameters are
 * never used. Reads return false, 0 or an empty string for missing keys unless a default is
 * passed. Writes go through apply, so the in-memory value changes at once while the disk write
 * happens in the background.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrotia.lovesnail.AppApplication;
import com.pelrotia.lovesnail.ui.login.UserManager;

public class PrefsUtil {
    private static final String PREF_NAME = "pref_app";

    public static boolean getBoolPref(Context appContext, String key) {
        return AppApplication.app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * The InFile variants take a preference file name instead of a context and read or write that
     * file rather than PREF_NAME.
     */
    public static boolean getBoolPrefInFile(String prefName, String key) {
        return AppApplication.app.getSharedPreferences(prefName, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static boolean getBoolPrefOrDefault(Context appContext, String key, boolean defaultValue) {
        return AppApplication.app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    /**
     * A missing key reads as 0; a key stored with another type makes getInt throw
     * ClassCastException.
     */
    public static int getIntPref(Context appContext, String key) {
        return AppApplication.app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static int getIntPrefInFile(String prefName, String key) {
        return AppApplication.app.getSharedPreferences(prefName, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static int getIntPrefOrDefault(Context appContext, String key, int defaultValue) {
        return AppApplication.app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /**
     * getLong likewise throws ClassCastException if the key holds an int, so a value written with
     * putIntPref cannot be read back here.
     */
    public static long getLongPref(Context appContext, String key) {
        return AppApplication.app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static long getLongPrefOrDefault(Context appContext, String key, long defaultValue) {
        return AppApplication.app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }


    /**
     * A missing key reads as an empty string, never null, unlike getStringPrefOrDefault called
     * with a null default.
     */
    public static String getStringPref(Context appContext, String key) {
        return AppApplication.app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getStringPrefInFile(String prefName, String key) {
        return AppApplication.app.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getStringPrefOrDefault(Context appContext, String key, String defaultValue) {
        return AppApplication.app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }


    /**
     * Prefixes the key with the current user's id and an underscore: user id 42 and key theme give
     * 42_theme, so each user's values sit under separate keys in the same file. The id is read at
     * call time, so a key built before a user switch still points at the previous user.
     */
    public static String userPrefKey(String key) {
        return UserManager.Companion.getInstanceDelegate().getUserId() + "_" + key;
    }

    /**
     * Removal also goes through apply, so a read right after it finds the key gone even before the
     * disk write finishes.
     */
    public static void removePref(String key) {
        AppApplication.app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public static void removePrefInFile(String prefName, String key) {
        AppApplication.app.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * Each put opens its own editor and applies it alone; for several related values, build one
     * editor and pass it to applyEditor.
     */
    public static void putIntPref(Context appContext, String key, int value) {
        AppApplication.app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putLongPref(Context appContext, String key, long value) {
        AppApplication.app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static void putStringPref(Context appContext, String key, String value) {
        AppApplication.app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void putBoolPref(Context appContext, String key, boolean value) {
        AppApplication.app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Commits an editor that the caller filled with several changes, so they land in one apply
     * instead of one per put.
     */
    public static void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }


    /**
     * Writes to the named file; reading the value back needs the matching InFile getter, because
     * the plain getters always use PREF_NAME.
     */
    public static void putIntPrefInFile(String prefName, String key, int value) {
        AppApplication.app.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putStringPrefInFile( String prefName, String key, String value) {
        AppApplication.app.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void putBoolPrefInFile( String prefName, String key, boolean value) {
        AppApplication.app.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
