/*
 * Holds a system-wide key-value store and one store for the current user, each a PrefsKvStore over
 * its own SharedPreferences file. The static put, get, contains and remove calls go to system() or
 * user(), which build their store lazily from context(). Calling init() drops both cached stores,
 * so the next call reopens them from the new context. PrefsKvStore turns each value type into a
 * SharedPreferences entry and catches read errors.
 */
package app.kvstore;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.talvetra.framework.storage.kv.KV;

import java.util.HashSet;
import java.util.Set;

import app.device5.context.AppContext;

/**
 * The key-value store behind KV: a system-wide store and one store per user (named after
 * KV.getCurrentUserId()), each a KvStore over SharedPreferences. Read failures give the default
 * and write failures false; both are reported through KV.logError.
 */
public final class KvFacade {
    /**
     * Application context when the caller's context has one; filled in from AppContext on first
     * use if init() was never called.
     */
    private static volatile Context context;
    private static volatile KvStore systemStore;
    private static volatile KvStore userStore;
    private static volatile String userStoreId;

    private KvFacade() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        systemStore = null;
        userStore = null;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check skip the lock once
     * the store exists. The second check inside the lock stops two racing threads from each
     * building a store.
     */
    private static KvStore system() {
        if (systemStore == null) {
            synchronized (KvFacade.class) {
                if (systemStore == null) {
                    systemStore = new PrefsKvStore(context().getSharedPreferences(KV.PREFERENCE_NAME, Context.MODE_PRIVATE));
                }
            }
        }
        return systemStore;
    }

    /**
     * Synchronized as a whole because the id check and the two field writes must change together.
     * When the current user id differs from the cached one, a new store is opened, so after a
     * switch to user "42" reads go to the file KV.PREFERENCE_NAME + "_42".
     */
    private static synchronized KvStore user() {
        String id = KV.getCurrentUserId();
        if (userStore == null || !id.equals(userStoreId)) {
            userStore = new PrefsKvStore(context().getSharedPreferences(KV.PREFERENCE_NAME + "_" + id, Context.MODE_PRIVATE));
            userStoreId = id;
        }
        return userStore;
    }

    /**
     * Any store access before init() triggers init() with AppContext's context here, which also
     * clears the cached stores.
     */
    private static Context context() {
        if (context == null) {
            init(AppContext.getContext());
        }
        return context;
    }

    public static boolean put(String key, @Nullable Object value) {
        return system().put(key, value);
    }

    public static boolean putString(String key, @Nullable String value) {
        return system().put(key, value);
    }

    public static boolean putAll(@Nullable ContentValues values) {
        return system().putAll(values);
    }

    public static boolean putUser(String key, @Nullable Object value) {
        return user().put(key, value);
    }

    public static boolean putAllUser(@Nullable ContentValues values) {
        return user().putAll(values);
    }

    public static boolean contains(String key) {
        return system().contains(key);
    }

    public static boolean containsUser(String key) {
        return user().contains(key);
    }

    public static void remove(String key) {
        system().remove(key);
    }

    public static void removeUser(String key) {
        user().remove(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return system().getBoolean(key, defValue);
    }

    public static float getFloat(String key, Float defValue) {
        return system().getFloat(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return system().getInt(key, defValue);
    }

    public static long getLong(String key, Long defValue) {
        return system().getLong(key, defValue);
    }

    public static String getString(String key, @Nullable String defValue) {
        return system().getString(key, defValue);
    }

    public static boolean getUserBoolean(String key, boolean defValue) {
        return user().getBoolean(key, defValue);
    }

    public static double getUserDouble(String key, Double defValue) {
        return user().getDouble(key, defValue);
    }

    public static float getUserFloat(String key, Float defValue) {
        return user().getFloat(key, defValue);
    }

    public static int getUserInt(String key, int defValue) {
        return user().getInt(key, defValue);
    }

    public static long getUserLong(String key, Long defValue) {
        return user().getLong(key, defValue);
    }

    public static String getUserString(String key, @Nullable String defValue) {
        return user().getString(key, defValue);
    }

    /**
     * A KvStore over one SharedPreferences file. Doubles are kept as their text.
     */
    static final class PrefsKvStore implements KvStore {
        private final SharedPreferences prefs;

        PrefsKvStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public boolean put(String key, @Nullable Object value) {
            if (key == null) {
                KV.logError(KvErrorListener.writeNullError, null, null);
                return false;
            }
            SharedPreferences.Editor editor = prefs.edit();
            // An unsupported type returns before apply(), so nothing is written.
            if (!putInto(editor, key, value)) {
                return false;
            }
            editor.apply();
            return true;
        }

        @Override
        public boolean putAll(@Nullable ContentValues values) {
            if (values == null) {
                return false;
            }
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : values.keySet()) {
                if (!putInto(editor, key, values.get(key))) {
                    return false;
                }
            }
            editor.apply();
            return true;
        }

        @SuppressWarnings("unchecked")
        private static boolean putInto(SharedPreferences.Editor editor, String key, Object value) {
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                editor.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Double) {
                editor.putString(key, value.toString());
            } else if (value instanceof Set) {
                editor.putStringSet(key, new HashSet<>((Set<String>) value));
            } else {
                KV.logError(KvErrorListener.writeOtherError, key, new IllegalArgumentException("unsupported type " + value.getClass()));
                return false;
            }
            return true;
        }

        @Override
        public double getDouble(String key, Double defValue) {
            try {
                // Doubles are stored as strings by putInto, so the text is parsed here. Unparsable
                // text throws NumberFormatException, and a non-string entry makes getString throw,
                // so both cases fall to the catch and return the default.
                String text = prefs.getString(key, null);
                return text == null ? defValue : Double.parseDouble(text);
            } catch (RuntimeException e) {
                KV.logError(KvErrorListener.readOtherError, key, e);
                return defValue;
            }
        }

        @Override
        public boolean getBoolean(String key, boolean defValue) {
            try {
                return prefs.getBoolean(key, defValue);
            } catch (RuntimeException e) {
                KV.logError(KvErrorListener.readOtherError, key, e);
                return defValue;
            }
        }

        @Override
        public long getLong(String key, Long defValue) {
            try {
                // Reads the raw map instead of prefs.getLong so that any Number is accepted. For
                // example, a value stored through putInto as Integer 7 comes back as 7L, where
                // getLong would throw a ClassCastException.
                Object value = prefs.getAll().get(key);
                // A missing key or a non-number value gives defValue.
                return value instanceof Number ? ((Number) value).longValue() : defValue;
            } catch (RuntimeException e) {
                KV.logError(KvErrorListener.readOtherError, key, e);
                return defValue;
            }
        }

        @Override
        public float getFloat(String key, Float defValue) {
            try {
                // Like the other typed reads, an entry stored under a different type makes
                // SharedPreferences throw, and the caller receives defValue after the error is
                // logged.
                return prefs.getFloat(key, defValue);
            } catch (RuntimeException e) {
                KV.logError(KvErrorListener.readOtherError, key, e);
                return defValue;
            }
        }

        @Override
        public int getInt(String key, int defValue) {
            try {
                return prefs.getInt(key, defValue);
            } catch (RuntimeException e) {
                KV.logError(KvErrorListener.readOtherError, key, e);
                return defValue;
            }
        }

        @Override
        public String getString(String key, @Nullable String defValue) {
            try {
                return prefs.getString(key, defValue);
            } catch (RuntimeException e) {
                KV.logError(KvErrorListener.readOtherError, key, e);
                return defValue;
            }
        }

        @Override
        public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
            try {
                return prefs.getStringSet(key, defValues);
            } catch (RuntimeException e) {
                KV.logError(KvErrorListener.readOtherError, key, e);
                return defValues;
            }
        }

        @Override
        public String[] getAllKeys() {
            // Lists every key currently in this store's file.
            return prefs.getAll().keySet().toArray(new String[0]);
        }

        @Override
        public void remove(String key) {
            // The removal is applied in the background; a key that is not present leaves the file
            // unchanged.
            prefs.edit().remove(key).apply();
        }

        @Override
        public boolean contains(String key) {
            // A null key is reported as containsNullError and counts as absent.
            if (key == null) {
                KV.logError(KvErrorListener.containsNullError, null, null);
                return false;
            }
            return prefs.contains(key);
        }
    }
}
