package app.push.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Stand-in for the MiPush SDK's network helper (the SDK is served by no registry): asks ConnectivityManager. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** The SDK refreshes its cached network info here; this stand-in reads it afresh on every call. */
    public static void updateNetworkInfo() {
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
