package app.keyvalue;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyValueCache {

    private static Map<String, String> cache = new ConcurrentHashMap<>();

    // Lets lookups skip locking while the cache is known to be empty
    private static boolean enabled = false;

    public static void put(@NonNull String key, String value) {
        // Set before taking the lock, so get() stops returning null straight away without locking.
        enabled = true;
        synchronized (KeyValueCache.class) {
            cache.put(key, value);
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
