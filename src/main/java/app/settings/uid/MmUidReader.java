package app.settings.uid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The install's own device uid: made once (random) and kept in the app's preferences under the
 * given name, so every later read returns the same value.
 */
public final class MmUidReader {
    private MmUidReader() {
    }

    public static synchronized String read(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences("mmuid", Context.MODE_PRIVATE);
        String uid = prefs.getString(name, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(name, uid).apply();
        }
        return uid;
    }
}
