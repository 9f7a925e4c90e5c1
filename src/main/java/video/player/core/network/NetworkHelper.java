/*
 * Registers a receiver for connectivity-change broadcasts on the application context at
 * construction. It forwards each broadcast to whatever listener the public field holds at that
 * moment, and a broadcast arriving while no listener is set is dropped.
 */
package video.player.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/** Watches connectivity broadcasts and tells its listener about each change. */
public class NetworkHelper {
    public NetworkListener listener;

    public interface NetworkListener {
        void onNetworkChanged();
    }

    public NetworkHelper(Context context) {
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Copying the field into a local means the null check and the call use the same
                // listener, even if another thread replaces it in between.
                NetworkListener l = listener;
                if (l != null) {
                    l.onNetworkChanged();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
