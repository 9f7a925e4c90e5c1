/*
 * Process-wide static string cache backed by a ConcurrentHashMap, with an on/off mode. Only
 * hasValue checks the mode; put, getValue and remove act regardless, and switching to MODE_OFF
 * clears every entry.
 */
package mwc.engine;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ScriptCache {

    public static int MODE_ON = 200;
    public static int MODE_OFF = 0;
    private static final Map<String, String> cache = new ConcurrentHashMap<>();

    private ScriptCache() {
    }

    private static void clearCache() {
        cache.clear();
    }

    /**
     * A key that is null, empty or the literal "0" counts as blank and is never stored or looked
     * up.
     */
    private static boolean isBlank(String value) {
        return TextUtils.isEmpty(value) || "0".equals(value);
    }

    public static boolean isEnabled() {
        return mode == ScriptCache.MODE_ON;
    }

    /**
     * Starts off, so hasValue returns false until setMode(MODE_ON) is called.
     */
    private static int mode = ScriptCache.MODE_OFF;

    public static boolean hasValue(String key) {
        if (isEnabled()) {
            if (!isBlank(key) && !cache.isEmpty()) {
                String value = cache.get(key);
                return !TextUtils.isEmpty(value);
            }
        }
        return false;
    }

    public static boolean put(String key, String value) {
        if (!isBlank(key) && !TextUtils.isEmpty(value)) {
            cache.put(key, value);
            return true;

        }
        return false;
    }

    public static void setMode(int val) {
        ScriptCache.mode = val;
        // Any value other than MODE_OFF keeps existing entries; only MODE_ON (200) makes hasValue
        // return true.
        if (val == MODE_OFF) clearCache();
    }

    public static String getValue(String key) {
        // A blank key or empty cache yields "", but a key that is absent from a non-empty cache
        // yields null.
        if (isBlank(key) || cache.isEmpty()) return "";
        return cache.get(key);
    }

    public static boolean remove(String key) {
        return !isBlank(key) && cache.remove(key) != null;
    }
}
