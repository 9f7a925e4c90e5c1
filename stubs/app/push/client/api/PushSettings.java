package app.push.client.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the MiPush SDK's registration settings (the SDK is served by no registry): whether the
 * app registered with the push service and whether push is paused, kept in the app's preferences.
 * Nothing registers with the outside push service here, so isRegistered stays false until set.
 */
public class PushSettings {
    private static PushSettings instance;
    private final SharedPreferences prefs;

    private PushSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("mipush_settings", Context.MODE_PRIVATE);
    }

    public static synchronized PushSettings getInstance(Context context) {
        if (instance == null) instance = new PushSettings(context);
        return instance;
    }

    public boolean isRegistered() {
        return prefs.getBoolean("registered", false);
    }

    public boolean isPaused() {
        return prefs.getBoolean("paused", false);
    }

    void setPaused(boolean paused) {
        prefs.edit().putBoolean("paused", paused).apply();
    }
}
