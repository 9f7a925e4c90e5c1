package app.push.client.api;

import android.content.Context;

import com.xiaomi.mipush.sdk.au;
import com.xiaomi.mipush.sdk.e_2;

/**
 * Stand-in for the MiPush SDK's client manager (the SDK is served by no registry). There is no push
 * server to reach: a token upload is marked sent in SyncStatusStore under the request kind it was
 * made for, and no request is ever left waiting.
 */
public class PushClientManager {
    private static PushClientManager instance;
    private final Context context;

    private PushClientManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClientManager getInstance(Context context) {
        if (instance == null) instance = new PushClientManager(context);
        return instance;
    }

    /** The push service runs in no process here. */
    public boolean isServiceDisabled() {
        return true;
    }

    public boolean hasPendingRequests() {
        return false;
    }

    public void sendPendingRequests() {
    }

    /** Uploads the token of [channel] (null: the one stored) as the request [type] made from [from]. */
    public void uploadToken(String token, au type, e_2 channel, String from) {
        SyncStatusStore.getInstance(context).setStatus(type, "synced");
    }
}
