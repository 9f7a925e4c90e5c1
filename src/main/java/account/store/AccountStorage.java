/*
 * Key-value storage that AccountStore reads and writes through; saveAll writes a whole
 * ContentValues batch in one call.
 */
package account.store;

import android.content.ContentValues;

public interface AccountStorage {
    boolean containsKey(String key);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    void remove(String key);

    void saveAll(ContentValues values);
}
