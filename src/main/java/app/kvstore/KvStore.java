package app.kvstore;

import android.content.ContentValues;

import androidx.annotation.Nullable;

import java.util.Set;

public interface KvStore {

    /**
     * put the value to kv.
     *
     * @param key  key.
     * @param value value.
     * @return true or false.
     */
    boolean put(String key, @Nullable Object value);

    /**
     * Batch update kv-pair.
     *
     * @param values values.
     * @return boolean.
     */
    boolean putAll(@Nullable ContentValues values);

    /**
     * Double, Long and Float defaults are boxed, unlike the primitive int and boolean ones, so
     * null can be passed even though the return stays primitive.
     */
    double getDouble(String key, Double defValue);

    boolean getBoolean(String key, boolean defValue);

    long getLong(String key, Long defValue);

    float getFloat(String key, Float defValue);

    int getInt(String key, int defValue);

    String getString(String key, @Nullable String defValue);

    Set<String> getStringSet(String key, @Nullable Set<String> defValues);

    /**
     * Get all kv-pair keys.
     *
     * @return key array.
     */
    String[] getAllKeys();

    /**
     * Remove key.
     *
     * @param key key string.
     */
    void remove(String key);

    /**
     * contains the key.
     *
     * @param key the key string.
     * @return true: contains the key.
     */
    boolean contains(String key);
}
