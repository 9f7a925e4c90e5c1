package app.cache.ipc;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.galravan.mdlog.MDLog;

import java.io.Serializable;

import app.device5.context.AppContext;
import app.fabric.event.FabricReporter;

/**
 * 通过 ContentProvider 读写 SharedPreferences 的客户端
 */
public class CacheClient {

    private String cacheName;
    private Uri uri;

    public static final String URI_FORMAT = "content://%1$s.cacheProvider";

    private CacheClient(Context context, String name) {
        cacheName = name;
        uri = Uri.parse(String.format(URI_FORMAT, context.getPackageName()));
    }

    /**
     * 创建 CacheClient
     *
     * @param context 用于获取包名
     * @param name    preference 的名称
     * @return {@link CacheClient}
     */
    public static CacheClient create(Context context, String name) {
        return new CacheClient(context, name);
    }

    /**
     * 清空配置文件
     */
    public void clearAll() {
        Bundle bundle = new Bundle();
        // No key is sent. The provider clears the whole file named by cacheName and drops its
        // cached handle for it.
        bundle.putInt("action_type", CacheProvider.ACTION_CLEAR);
        try {
            // Failures are never thrown to the caller. The exception is only reported, and if
            // reporting fails, that error is only logged. Every call in this class works the same
            // way.
            AppContext.getContext()
                    .getContentResolver()
                    .call(uri, cacheName, null, bundle);
        } catch (Throwable e) {
            try {
                FabricReporter.reportException(e);
            } catch (Exception e2) {
                MDLog.printErrStackTrace("momo", e2);
            }
        }
    }

    /**
     * 读取浮点数
     *
     * @param key        抓取的 key
     * @param defaultVal 抓取不到时的默认值
     * @return 配置的浮点数
     */
    public float getFloat(String key, Float defaultVal) {
        // defaultVal must be non-null. A null default gets an empty reply and comes back as null,
        // and unboxing it here throws NullPointerException. The same holds for getInt, getLong and
        // getBoolean.
        return (Float) getSerializable(key, defaultVal);
    }

    /**
     * 读取整形数
     *
     * @param key        抓取的 key
     * @param defaultVal 抓取不到时的默认值
     * @return 配置的整形数
     */
    public int getInt(String key, Integer defaultVal) {
        return (Integer) getSerializable(key, defaultVal);
    }

    /**
     * 从本地配置文件提取长整形
     *
     * @param key        键
     * @param defaultVal 取不到时的默认值
     * @return 长整形
     */
    public long getLong(String key, Long defaultVal) {
        return (Long) getSerializable(key, defaultVal);
    }

    /**
     * 读取序列化对象
     *
     * @param key        抓取的 key
     * @param defaultVal 抓取不到时的默认值
     * @return 配置的值
     */
    public <T extends Serializable> T getSerializableOr(String key, T defaultVal) {
        Bundle bundle = new Bundle();
        bundle.putInt("action_type", CacheProvider.ACTION_GET);
        // The default is sent under the same key. The provider picks the SharedPreferences getter
        // from its runtime type, so only Long, Float, String, Integer and Boolean defaults can
        // return a stored value.
        bundle.putSerializable(key, defaultVal);
        Bundle result = null;
        try {
            result = AppContext.getContext()
                    .getContentResolver()
                    .call(uri, cacheName, key, bundle);
        } catch (Throwable e) {
            try {
                FabricReporter.reportException(e);
            } catch (Exception e2) {
                MDLog.printErrStackTrace("momo", e2);
            }
        }
        Serializable serializable = null;
        if (result != null) {
            // result is null when the call threw, and the key is absent when the provider matched
            // no type. Both cases fall back to defaultVal.
            serializable = result.getSerializable(key);
        }

        if (serializable != null) {
            return (T) serializable;
        }
        return defaultVal;
    }

    /**
     * 读取字符串
     *
     * @param key        抓取的 key
     * @param defaultVal 抓取不到时的默认值
     * @return 配置的字符串
     */
    public String getString(String key, String defaultVal) {
        return (String) getSerializable(key, defaultVal);
    }

    /**
     * 读取布尔型
     *
     * @param key        抓取的 key
     * @param defaultVal 抓取不到时的默认值
     * @return 配置的布尔型
     */
    public boolean getBoolean(String key, Boolean defaultVal) {
        return (Boolean) getSerializable(key, defaultVal);
    }

    /**
     * 读取序列化对象
     *
     * @param key        抓取的 key
     * @param defaultVal 抓取不到时的默认值
     * @return 配置的值
     */
    public Serializable getSerializable(String key, Serializable defaultVal) {
        Bundle bundle = new Bundle();
        bundle.putInt("action_type", CacheProvider.ACTION_GET);
        bundle.putSerializable(key, defaultVal);
        Bundle result = null;
        try {
            result = AppContext.getContext()
                    .getContentResolver()
                    .call(uri, cacheName, key, bundle);
        } catch (Throwable e) {
            try {
                FabricReporter.reportException(e);
            } catch (Exception e2) {
                MDLog.printErrStackTrace("momo", e2);
            }
        }
        Serializable serializable = null;
        if (result != null) {
            serializable = result.getSerializable(key);
        }

        if (serializable != null) {
            return serializable;
        }
        return defaultVal;
    }

    /**
     * 写入序列化对象
     *
     * @param key 需要写入的键
     * @param val 需要写入的值
     */
    public <T extends Serializable> void putSerializable(String key, T val) {
        // A null value is dropped without any call. Use remove to delete a key.
        if (val == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("action_type", CacheProvider.ACTION_PUT);
        bundle.putSerializable(key, val);
        try {
            AppContext.getContext()
                    .getContentResolver()
                    .call(uri, cacheName, key, bundle);
        } catch (Throwable e) {
            try {
                FabricReporter.reportException(e);
            } catch (Exception e2) {
                MDLog.printErrStackTrace("momo", e2);
            }
        }
    }

    /**
     * 写入 float 字段
     *
     * @param key 需要写入的键
     * @param val 需要写入的值
     */
    public void putFloat(String key, float val) {
        // The float is boxed to Float, which the provider writes with putFloat. The other put
        // wrappers box their values the same way.
        putSerializable(key, val);
    }

    /**
     * 写入 int 字段
     *
     * @param key 需要写入的键
     * @param val 需要写入的值
     */
    public void putInt(String key, int val) {
        putSerializable(key, val);
    }

    /**
     * 写入 long 字段
     *
     * @param key 需要写入的键
     * @param val 需要写入的值
     */
    public void putLong(String key, long val) {
        putSerializable(key, val);
    }

    /**
     * 写入 String 字段
     *
     * @param key 需要写入的键
     * @param val 需要写入的值
     */
    public void putString(String key, String val) {
        putSerializable(key, val);
    }

    /**
     * 写入布尔型
     *
     * @param key 需要写入的键
     * @param val 需要写入的值
     */
    public void putBoolean(String key, boolean val) {
        putSerializable(key, val);
    }

    /**
     * 删除一个 key 的配置
     *
     * @param key 需要删除的 key
     */
    public void remove(String key) {
        Bundle bundle = new Bundle();
        // No value is sent; the key goes as the call argument.
        bundle.putInt("action_type", CacheProvider.ACTION_REMOVE);
        try {
            AppContext.getContext()
                    .getContentResolver()
                    .call(uri, cacheName, key, bundle);
        } catch (Throwable e) {
            try {
                FabricReporter.reportException(e);
            } catch (Exception e2) {
                MDLog.printErrStackTrace("momo", e2);
            }
        }
    }

    /**
     * 是否包含某个key
     *
     * @param key 需要判断的 key
     * @return 是否存在
     */
    public boolean contains(String key) {
        Bundle bundle = new Bundle();
        bundle.putInt("action_type", CacheProvider.ACTION_CONTAINS);
        try {
            Bundle result = AppContext.getContext()
                    .getContentResolver()
                    .call(uri, cacheName, key, bundle);
            return result != null && result.getBoolean(key);
        } catch (Throwable e) {
            try {
                FabricReporter.reportException(e);
            } catch (Exception e2) {
                MDLog.printErrStackTrace("momo", e2);
            }
        }
        return false;
    }
}
