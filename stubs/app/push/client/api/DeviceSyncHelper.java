package app.push.client.api;

import android.content.Context;

/**
 * Stand-in for the MiPush SDK's device-info sync (the SDK is served by no registry): not supported
 * here, so the receiver never runs it.
 */
public final class DeviceSyncHelper {
    private DeviceSyncHelper() {
    }

    public static boolean isSupported() {
        return false;
    }

    public static boolean shouldSync(Context context) {
        return false;
    }

    public static void sync(Context context) {
    }

    public static void scheduleSync(Context context) {
    }
}
