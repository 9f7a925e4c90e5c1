/*
 * Static front over KvFacade that splits storage into global keys and per-user keys. Every
 * user-scoped read, write and remove first checks isUserReady; when no user is ready, reads return
 * the caller's default, writes return false and removes do nothing. init must run before use so
 * KvFacade is set up and the error listener is stored. logError logs every reported error and
 * forwards at most maxErrorEvents of them to that listener.
 */
package com.talvetra.framework.storage.kv;

import android.content.ContentValues;
import android.content.Context;

import com.galravan.mdlog.MDLog;

import androidx.annotation.Nullable;

import account.store.AccountManagerHolder;
import app.kvstore.KvErrorListener;
import app.kvstore.KvFacade;

public class KV {
    public static final String PREFERENCE_NAME = "app_preference";
    /**
     * A constant; while it is true, logError always logs and may call the listener.
     */
    private static final boolean logEnabled = true;

    public enum Type {
        System,
        User
    }

    /**
     * Writes all entries of values to the user store in one call, or writes nothing and returns
     * false when no user is ready.
     */
    public static boolean putValuesIfLoggedIn(ContentValues values) {
        if (!isUserReady()) {
            return false;
        }
        return KvFacade.putAllUser(values);
    }

    private static boolean isUserReady() {
        // Being online or in guest mode both count as ready, and a null account manager counts as
        // not ready.
        return AccountManagerHolder.getAccountManager() != null && (AccountManagerHolder.getAccountManager().isOnline() || AccountManagerHolder.getAccountManager().isGuestMode());
    }

    public static boolean containsKey(String key){
        return KvFacade.contains(key);
    }

    public static boolean containsUserKey(String key) {
        if (!isUserReady()) {
            return false;
        }
        return KvFacade.containsUser(key);
    }

    @Nullable
    public static String getCurrentUserId() {
        // Unlike isUserReady, this checks isLoggedIn rather than isOnline, and a login wins over
        // guest mode; with no manager, or in neither state, it returns the literal "no_user".
        if (AccountManagerHolder.getAccountManager() != null) {
            if (AccountManagerHolder.getAccountManager().isLoggedIn()) {
                return AccountManagerHolder.getAccountManager().getCurrentUserId();
            } else if (AccountManagerHolder.getAccountManager().isGuestMode()) {
                return AccountManagerHolder.getAccountManager().getGuestAccount().getGuestId();
            }
        }
        return "no_user";
    }

    /**
     * The stored key is the plain concatenation, so prefix "a_" and key "b" read "a_b"; no
     * separator is added.
     */
    @Deprecated
    public static int getPrefixedInt(String prefix, String key, int defaultValue) {
        return KvFacade.getInt(prefix + key, defaultValue);
    }

    @Deprecated
    public static String getPrefixedString(String prefix, String key, String defaultValue) {
        return KvFacade.getString(prefix + key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return KvFacade.getBoolean(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return KvFacade.getFloat(key, defaultValue);
    }

    /**
     * The boxed default is unboxed for the call, so a null defaultValue throws
     * NullPointerException; the same holds for the other getters that take a boxed default.
     */
    public static int getInteger(String key, Integer defaultValue) {
        return KvFacade.getInt(key, defaultValue);
    }

    public static long getLong(String key, Long defaultValue) {
        return KvFacade.getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return KvFacade.getString(key, defaultValue);
    }

    public static boolean getUserBoolean(String key, boolean defaultValue) {
        if (!isUserReady()) {
            return defaultValue;
        }
        return KvFacade.getUserBoolean(key, defaultValue);
    }

    public static double getUserDouble(String key, Double defaultValue) {
        if (!isUserReady()) {
            return defaultValue;
        }
        // Unlike the other user getters, a missing key returns defaultValue without asking
        // KvFacade to read it.
        if (KvFacade.containsUser(key)) {
            return KvFacade.getUserDouble(key, defaultValue);
        }
        return defaultValue;
    }

    public static float getUserFloat(String key, Float defaultValue) {
        if (!isUserReady()) {
            return defaultValue;
        }
        return KvFacade.getUserFloat(key, defaultValue);
    }

    public static int getUserInt(String key, int defaultValue) {
        if (!isUserReady()) {
            return defaultValue;
        }
        return KvFacade.getUserInt(key, defaultValue);
    }

    public static long getUserLong(String key, Long defaultValue) {
        if (!isUserReady()) {
            return defaultValue;
        }
        return KvFacade.getUserLong(key, defaultValue);
    }

    public static String getUserString(String key, @Nullable String defaultValue) {
        if (!isUserReady()) {
            return defaultValue;
        }
        return KvFacade.getUserString(key, defaultValue);
    }

    /**
     * The counter is static and shared by all callers, and nothing here resets it, so after 100
     * forwarded errors the listener is not called again for the life of the process.
     */
    private static final int maxErrorEvents = 100;
    private static int errorEventCount = 0;
    private static KvErrorListener errorListener;


    /**
     * 初始化
     */
    public static void init(Context context, @Nullable KvErrorListener errorListener) {
        // Passing null keeps logging on but turns off forwarding to a listener.
        KV.errorListener = errorListener;
        KvFacade.init(context);
    }

    public static void logError(String key, @Nullable String dataKey, @Nullable Throwable e) {
        if (logEnabled) {
            // A null throwable is logged with the text "null" in place of a message.
            MDLog.e("KV", "logEvent key=%s, errorMsg=%s, dataKey=%s", key, (e != null ? e.getMessage() : "null"), dataKey);
            if (KV.errorListener != null && errorEventCount < maxErrorEvents) {
                errorEventCount++;
                KV.errorListener.onError(key, dataKey, e);
            }
        }
    }

    public static void remove(String key) {
        KvFacade.remove(key);
    }

    public static void removeForUser(String key) {
        if (!isUserReady()) {
            return;
        }
        KvFacade.removeUser(key);
    }

    @Deprecated
    public static void putPrefixedValues(String prefix, ContentValues values) {
        // Each key gets the prefix separately and its value is passed through as the raw Object
        // from values.
        for (String key : values.keySet()) {
            KvFacade.put(prefix + key, values.get(key));
        }
    }

    public static boolean putObject(String key, Object object) {
        return KvFacade.put(key, object);
    }

    public static boolean putValues(ContentValues values) {
        return KvFacade.putAll(values);
    }

    public static boolean putUserObject(String key, Object object) {
        if (!isUserReady()) {
            return false;
        }
        return KvFacade.putUser(key, object);
    }

    private static void checkValue(String key, Object value) {}

}
