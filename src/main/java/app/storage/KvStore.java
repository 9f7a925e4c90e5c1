/*
 * Backs AccountStorage by forwarding each call to a static KV method with the same key and value.
 * Strings and ints are both written through KV.putObject. Reads use the typed getString and
 * getInteger calls with the caller's fallback. saveAll hands over the whole ContentValues in one
 * call.
 */
package app.storage;

import android.content.ContentValues;

import com.talvetra.framework.storage.kv.KV;

import account.store.AccountStorage;

public class KvStore implements AccountStorage {
    @Override
    public void putString(String key, String value) {
        KV.putObject(key, value);
    }

    @Override
    public String getString(String key, String defaultStr) {
        return KV.getString(key, defaultStr);
    }

    @Override
    public int getInt(String key, int defaultStr) {
        return KV.getInteger(key, defaultStr);
    }

    @Override
    public void remove(String key) {
        KV.remove(key);
    }

    @Override
    public void putInt(String key, int value) {
        KV.putObject(key, value);
    }

    @Override
    public boolean containsKey(String key) {
        return KV.containsKey(key);
    }

    @Override
    public void saveAll(ContentValues contentValues) {
        KV.putValues(contentValues);
    }
}
