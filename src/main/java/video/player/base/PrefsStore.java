/*
 * Reads and writes strings in the private SharedPreferences file "video_player", fetched on each
 * call through the context ContextHolder holds. While ContextHolder has no context, getString
 * returns the caller's default and putString does nothing, so a write made before
 * ContextHolder.init is lost.
 */
package video.player.base;

import android.content.Context;
import android.content.SharedPreferences;

import video.player.util.context.ContextHolder;

/** The player's preferences ("player_config"...); without a context reads give the default. */
public final class PrefsStore {
    private PrefsStore() {
    }

    private static SharedPreferences prefs() {
        Context c = ContextHolder.getContext();
        return c == null ? null : c.getSharedPreferences("video_player", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        SharedPreferences p = prefs();
        return p == null ? def : p.getString(key, def);
    }

    public static void putString(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) {
            // apply() writes to disk in the background instead of blocking the caller.
            p.edit().putString(key, value).apply();
        }
    }
}
