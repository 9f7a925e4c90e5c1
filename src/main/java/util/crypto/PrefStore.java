/*
 * Wraps one named SharedPreferences file; every read and write catches exceptions and logs them
 * instead of throwing. Writes use commit, so they finish synchronously on the calling thread. open
 * builds a new wrapper on every call.
 */
package util.crypto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.galravan.mdlog.MDLog;

public class PrefStore {
    private SharedPreferences prefs;

    private static final String PREF_NAME = "preference";

    private PrefStore(Context context, String prefName) {
        // MODE_MULTI_PROCESS makes the platform check for changes made by other processes when the
        // file is fetched again.
        this.prefs = context.getSharedPreferences(prefName, Context.MODE_MULTI_PROCESS);
    }

    public static PrefStore open(Context context, String prefName) {
        return new PrefStore(context, prefName);
    }

    @SuppressLint("ApplySharedPref")
    public void clear() {
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            MDLog.printErrStackTrace("momoenc", e);
        }
    }

    /**
     * Returns def both when the key is missing and when the read fails, e.g. when the stored value
     * is not a string.
     */
    public String getString(String key, String def) {
        try {
            return this.prefs.getString(key, def);
        } catch (Exception e) {
            MDLog.printErrStackTrace("momoenc", e);
        }
        return def;
    }

    @SuppressLint("ApplySharedPref")
    public void putString(String key, String value) {
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            MDLog.printErrStackTrace("momoenc", e);
        }
    }

    @SuppressLint("ApplySharedPref")
    public void remove(String key) {
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {
            MDLog.printErrStackTrace("momoenc", e);
        }
    }
}
