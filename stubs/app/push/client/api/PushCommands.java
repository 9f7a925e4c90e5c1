package app.push.client.api;

import android.content.Context;

import com.xiaomi.mipush.sdk.au;

/**
 * Stand-in for the MiPush SDK's push on/off requests (the SDK is served by no registry): each pauses
 * or resumes push in PushSettings and marks its request sent.
 */
public final class PushCommands {
    private PushCommands() {
    }

    public static void disablePush(Context context) {
        PushSettings.getInstance(context).setPaused(true);
        SyncStatusStore.getInstance(context).setStatus(au.DISABLE_PUSH, "synced");
    }

    public static void enablePush(Context context) {
        PushSettings.getInstance(context).setPaused(false);
        SyncStatusStore.getInstance(context).setStatus(au.ENABLE_PUSH, "synced");
    }
}
