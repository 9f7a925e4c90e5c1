package app.push.client.api;

import android.content.Context;

/**
 * Stand-in for the MiPush SDK's config fetch (the SDK is served by no registry): there is no push
 * server, so there is no config to fetch.
 */
public final class ConfigSync {
    private ConfigSync() {
    }

    public static void sync(Context context) {
    }
}
