/*
 * Keeps the raw server config string and derives two volatile flags from it, so other threads read
 * the latest parse. Both flags are computed into locals and assigned only after parsing ends, so
 * malformed JSON leaves them at their defaults instead of half-updated.
 */
package video.player.core.model;

import org.json.JSONObject;

/**
 * The player's server config (JSON): "enable_cache" (proxy cache, default on) and
 * "enable_cache_duration" (cache-duration control, default off). Bad JSON keeps the defaults.
 */
public class ConfigParser {
    private volatile String config = "";
    private volatile boolean cacheEnabled = true;
    private volatile boolean cacheDurationEnabled = false;

    public void parse(String json) {
        config = json == null ? "" : json;
        boolean cache = true;
        boolean duration = false;
        try {
            if (!config.isEmpty()) {
                JSONObject o = new JSONObject(config);
                // Only the value 1 counts as on. "enable_cache":0 or 2 disables the cache, and a
                // missing key falls back to 1.
                cache = o.optInt("enable_cache", 1) == 1;
                duration = o.optInt("enable_cache_duration", 0) == 1;
            }
        } catch (Exception ignored) {
        }
        cacheEnabled = cache;
        cacheDurationEnabled = duration;
    }

    public String toConfigString() {
        return config;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isCacheDurationEnabled() {
        return cacheDurationEnabled;
    }
}
