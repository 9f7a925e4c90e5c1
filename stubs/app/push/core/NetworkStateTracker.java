package app.push.core;

import android.content.Context;

/**
 * Stand-in for the MiPush SDK's network state tracker (the SDK is served by no registry). The SDK
 * caches the network state here; this stand-in keeps no cache (NetworkUtils reads the state afresh).
 */
public final class NetworkStateTracker {
    private NetworkStateTracker() {
    }

    public static void update(Context context) {
    }
}
