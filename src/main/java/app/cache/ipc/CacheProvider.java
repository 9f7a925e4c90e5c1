package app.cache.ipc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * 为 {@link CacheClient} 提供 SharedPreferences 读写的 ContentProvider
 */
public class CacheProvider extends ContentProvider {

    private Context context;

    /**
     * 按名称缓存的 SharedPreferences
     */
    private HashMap<String, SharedPreferences> prefsMap;

    /**
     * These are the values of the "action_type" extra sent by CacheClient. ACTION_GET is 0, so a
     * bundle without the extra is handled as a read.
     */
    public static final int ACTION_GET = 0x00;
    public static final int ACTION_PUT = 0x01;
    public static final int ACTION_REMOVE = 0x02;
    public static final int ACTION_CLEAR = 0x03;
    public static final int ACTION_CONTAINS = 0x04;

    /**
     * 清空配置文件
     *
     * @param pref 需要清空的配置文件对象
     */
    public void clearPrefs(SharedPreferences pref) {
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        // apply() clears memory at once and writes the file in the background; no error reaches
        // the caller.
        editor.apply();
    }

    /**
     * 读取浮点数
     *
     * @param pref       SharedPreferences 对象
     * @param key        抓取的 key
     * @param defaultVal 抓取不到时的默认值
     * @return 配置的浮点数
     */
    public float getFloat(SharedPreferences pref, String key, Float defaultVal) {
        return pref.getFloat(key, defaultVal);
    }

    /**
     * 读取整形数
     *
     * @param pref       SharedPreferences 对象
     * @param key        抓取的 key
     * @param defaultVal 抓取不到时的默认值
     * @return 配置的整形数
     */
    public int getInt(SharedPreferences pref, String key, Integer defaultVal) {
        return pref.getInt(key, defaultVal);
    }

    @Override
    public Bundle call(
            String method,
            String arg,
            Bundle extras
    ) {
        // The method name carries the preference file name. Each file's SharedPreferences is
        // fetched once and kept in prefsMap until ACTION_CLEAR.
        SharedPreferences pref;
        synchronized (prefsMap) {
            pref = prefsMap.get(method);
            if (pref == null) {
                pref = context.getSharedPreferences(method, Context.MODE_MULTI_PROCESS);
                prefsMap.put(method, pref);
            }
        }
        // A missing "action_type" reads as 0, which is ACTION_GET.
        int actionType = extras.getInt("action_type");
        if (actionType == ACTION_GET) {
            // Only a read returns its own Bundle. The type of the client's default, sent under the
            // same key, selects the getter.
            return readValue(pref, arg, extras.getSerializable(arg));
        } else if (actionType == ACTION_PUT) {
            Object val = extras.getSerializable(arg);
            writeValue(pref, arg, val);
        } else if (actionType == ACTION_REMOVE) {
            removeKey(pref, arg);
        } else if (actionType == ACTION_CLEAR) {
            clearPrefs(pref);
            // Dropping the cached handle makes the next call for this name fetch it again from the
            // Context.
            synchronized (prefsMap) {
                prefsMap.remove(method);
            }
        } else if (actionType == ACTION_CONTAINS) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(arg, pref.contains(arg));
            return bundle;
        }
        // Writes, removals and clears reach the base ContentProvider.call, which returns null, so
        // the client gets no reply for them.
        return super.call(method, arg, extras);
    }

    /**
     * 读取长整形
     *
     * @param pref       SharedPreferences 对象
     * @param key        抓取的 key
     * @param defaultVal 抓取不到时的默认值
     * @return 配置的长整形数
     */
    public long getLong(SharedPreferences pref, String key, Long defaultVal) {
        // If the key holds a value of another type, getLong throws ClassCastException, and the
        // default is returned instead.
        try {
            return pref.getLong(key, defaultVal);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    /**
     * 读取值
     *
     * @param pref       SharedPreferences 对象
     * @param key        抓取的 key
     * @param defaultVal 抓取不到时的默认值
     * @return 配置的值
     */
    public Bundle readValue(SharedPreferences pref, String key, Object defaultVal) {
        // An empty Bundle means no value: the default was null or of another type, or a getter
        // threw because the stored type differs. The client then uses its own default.
        Bundle bundle = new Bundle();
        try {
            if (defaultVal instanceof Long) {
                bundle.putLong(key, getLong(pref, key, (Long) defaultVal));
            } else if (defaultVal instanceof Float) {
                bundle.putFloat(key, getFloat(pref, key, (Float) defaultVal));
            } else if (defaultVal instanceof String) {
                bundle.putString(key, getString(pref, key, (String) defaultVal));
            } else if (defaultVal instanceof Integer) {
                bundle.putInt(key, getInt(pref, key, (Integer) defaultVal));
            } else if (defaultVal instanceof Boolean) {
                bundle.putBoolean(key, getBoolean(pref, key, (Boolean) defaultVal));
            }
        } catch (Exception e) {
            // ignore
        }
        return bundle;
    }

    /**
     * 读取字符串
     *
     * @param pref       SharedPreferences 对象
     * @param key        抓取的 key
     * @param defaultVal 抓取不到时的默认值
     * @return 配置的字符串
     */
    public String getString(SharedPreferences pref, String key, String defaultVal) {
        return pref.getString(key, defaultVal);
    }

    /**
     * 读取布尔型
     *
     * @param pref       SharedPreferences 对象
     * @param key        抓取的 key
     * @param defaultVal 抓取不到时的默认值
     * @return 配置的布尔型
     */
    public boolean getBoolean(SharedPreferences pref, String key, Boolean defaultVal) {
        return pref.getBoolean(key, defaultVal);
    }

    /**
     * 写入任意值
     *
     * @param pref SharedPreferences 对象
     * @param key  需要写入的键
     * @param val  需要写入的值
     */
    public void writeValue(SharedPreferences pref, String key, Object val) {
        // Null is ignored. CacheClient.putSerializable never sends it either.
        if (val == null) {
            return;
        }
        if (val instanceof Long) {
            putLong(pref, key, (Long) val);
        } else if (val instanceof Float) {
            putFloat(pref, key, (Float) val);
        } else if (val instanceof String) {
            putString(pref, key, (String) val);
        } else if (val instanceof Integer) {
            putInt(pref, key, (Integer) val);
        } else if (val instanceof Boolean) {
            putBoolean(pref, key, (Boolean) val);
        } else {
            // Other types are stored as their toString() text. They can later be read back only
            // with a String default, and only as that text.
            putString(pref, key, val.toString());
        }
    }

    /**
     * 写入 float 字段
     *
     * @param pref SharedPreferences 对象
     * @param key  需要写入的键
     * @param val  需要写入的值
     */
    public void putFloat(SharedPreferences pref, String key, float val) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putFloat(key, val);
        // apply() updates memory at once and writes the file in the background, so the caller gets
        // no result or error.
        editor.apply();
    }

    /**
     * 写入 int 字段
     *
     * @param pref SharedPreferences 对象
     * @param key  需要写入的键
     * @param val  需要写入的值
     */
    public void putInt(SharedPreferences pref, String key, int val) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    /**
     * 写入 long 字段
     *
     * @param pref SharedPreferences 对象
     * @param key  需要写入的键
     * @param val  需要写入的值
     */
    public void putLong(SharedPreferences pref, String key, long val) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, val);
        editor.apply();
    }

    /**
     * 写入 String 字段
     *
     * @param pref SharedPreferences 对象
     * @param key  需要写入的键
     * @param val  需要写入的值
     */
    public void putString(SharedPreferences pref, String key, String val) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, val);
        editor.apply();
    }

    /**
     * 写入布尔型
     *
     * @param pref SharedPreferences 对象
     * @param key  需要写入的键
     * @param val  需要写入的值
     */
    public void putBoolean(SharedPreferences pref, String key, boolean val) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    /**
     * 删除一个 key 的配置
     *
     * @param pref SharedPreferences 对象
     * @param key  需要删除的 key
     */
    public void removeKey(SharedPreferences pref, String key) {
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.apply();
    }

    @Override
    public boolean onCreate() {
        // prefsMap is created here, and call() depends on it existing.
        context = getContext();
        prefsMap = new HashMap<>();
        return true;
    }

    @Nullable
    @Override
    public Cursor query(
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder
    ) {
        // Only call() is served; the table-style operations return null or 0.
        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
