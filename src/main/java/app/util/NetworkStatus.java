/*
 * Reports whether the active network is connected. It returns false when the context, the
 * connectivity service or the active network is missing.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import video.player.util.context.ContextHolder;

/** Connectivity of the device, read through the player's application context. */
public final class NetworkStatus {
    private NetworkStatus() {
    }

    public static boolean isNetworkAvailable() {
        Context c = ContextHolder.getContext();
        if (c == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service gives no network info instead of throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }
}
