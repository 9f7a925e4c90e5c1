package app.push.client.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.mipush.sdk.au;

/**
 * Stand-in for the MiPush SDK's store of request statuses (the SDK is served by no registry): one
 * status per request kind, kept in the app's preferences ("syncing" while a request waits to be sent,
 * "synced" once sent, null when none was made).
 */
public class SyncStatusStore {
    private static SyncStatusStore instance;
    private final SharedPreferences prefs;

    private SyncStatusStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("mipush_sync_status", Context.MODE_PRIVATE);
    }

    public static synchronized SyncStatusStore getInstance(Context context) {
        if (instance == null) instance = new SyncStatusStore(context);
        return instance;
    }

    public String getStatus(au type) {
        return prefs.getString(type.name(), null);
    }

    public void setStatus(au type, String status) {
        prefs.edit().putString(type.name(), status).apply();
    }
}
