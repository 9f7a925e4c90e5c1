package app.push.core.service;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the MiPush SDK's client of its push service (the SDK is served by no registry): hands
 * the intent to the service it names.
 */
public class PushServiceClient {
    private static PushServiceClient instance;
    private final Context context;

    private PushServiceClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushServiceClient getInstance(Context context) {
        if (instance == null) instance = new PushServiceClient(context);
        return instance;
    }

    public void sendIntent(Intent intent) {
        context.startService(intent);
    }
}
