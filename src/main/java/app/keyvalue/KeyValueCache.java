package app.keyvalue;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyValueCache {

    private static Map<String, String> cache = new ConcurrentHashMap<>();

    // Lets lookups skip locking while the cache is known to be empty
    private static volatile boolean enabled = false;

    public static void put(@NonNull String key, String value) {
        synchronized (KeyValueCache.class) {
            cache.put(key, value);
            // Set under the lock after the insert, so it stays in step with remove() and replaceAll().
            enabled = true;
        }
    }

    public static String get(String key) {
        if (enabled) {
            synchronized (KeyValueCache.class) {
                return cache.get(key);
            }
        } else {
            return null;
        }
    }

    public static void remove(@NonNull String key) {
        synchronized (KeyValueCache.class) {
            cache.remove(key);
            // Once the last entry is removed, get() returns null again without locking.
            enabled = cache.size() > 0;
        }
    }

    public static void replaceAll(@NonNull Map<String, String> map) {
        synchronized (KeyValueCache.class) {
            // An empty map turns lookups off until the next put().
            enabled = map.size() > 0;
            cache.clear();
            cache.putAll(map);
        }
    }
}
