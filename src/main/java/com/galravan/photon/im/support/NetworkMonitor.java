/*
 * Watches connectivity broadcasts on the application context and hands each one to
 * ImEventDispatcher under a single key. The task compares the new active network with the last one
 * seen: extra info, subtype and type for mobile, and BSSID, SSID and network id for Wi-Fi.
 * ConnectionManager and the registered listeners are notified only on a real change or a loss of
 * connectivity. The static fields hold that shared state. init must run first; until then
 * isNetworkAvailable returns false and getNetworkType returns 0.
 */
package com.galravan.photon.im.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.im.core.client.ConnectionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NetworkMonitor {

  /**
   * Starts true, so the first non-connected event after startup notifies the listeners.
   */
  public static boolean connected = true;

  private static BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
    // ConnectionManager is told first. Listeners are then called by index from the last registered
    // to the first.
    private static void notifyListeners() {
      ConnectionManager.getInstance("YOUR_APP_ID").notifyNetworkChange();

      for (int i = getListeners().size() - 1; i >= 0; i--) {
        ((NetworkListener) getListeners().get(i)).onNetworkChanged();
      }
    }

    @Override public void
    onReceive(final Context context, final Intent intent) {
      if (context == null) {
        return;
      } else if (intent == null) {
        return;
      }

      // Any task still pending under the same key is removed before the new one is posted.
      ImEventDispatcher.removeTasks("photonIMNetChanged");
      ImEventDispatcher.post("photonIMNetChanged", new Runnable() {
        @Override public final void run() {
          ConnectivityManager cm = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
          NetworkInfo findNetworkInfo = null;
          try {
            findNetworkInfo = cm.getActiveNetworkInfo();
          } catch (Exception e) {
            // On failure the task goes on with null, which handleNetworkChange treats as no
            // network.
            Log.i("NetUtil", "getActiveNetworkInfo faild ");
          }

          handleNetworkChange(context, findNetworkInfo);
        }
      });
    }

    // 统一处理网络切换。
    static void handleNetworkChange(Context context, NetworkInfo networkInfo) {
      // There are three cases: a connected network, which is compared with the last one; another
      // state such as connecting or disconnected; and no active network at all.
      if (networkInfo != null) {
        NetworkInfo.DetailedState state = networkInfo.getDetailedState();

        boolean isWifi = networkInfo.getType()
          == ConnectivityManager.TYPE_WIFI; // 表示是否是wifi环境。
        boolean needNotify = false;
        if (state == NetworkInfo.DetailedState.CONNECTED) {
          if (!isWifi) {
            // True when there is no previous network, either extra info is missing, or extra info,
            // subtype or type differs. Equal extra info with the same type and subtype only
            // updates the stored state.
            if (lastNetworkInfo == null
              || lastNetworkInfo.getExtraInfo() == null
              || networkInfo.getExtraInfo() == null
              || !lastNetworkInfo.getExtraInfo()
              .equals(networkInfo.getExtraInfo())
              || lastNetworkInfo.getSubtype() != networkInfo.getSubtype()
              || lastNetworkInfo.getType() != networkInfo.getType()) {
              // False only when both extra infos are null and type and subtype match. That case
              // counts as the same network and does not notify. Any other difference notifies, for
              // example a switch of subtype from LTE to NR.
              if (lastNetworkInfo == null
                || lastNetworkInfo.getExtraInfo() != null
                || networkInfo.getExtraInfo() != null
                || lastNetworkInfo.getSubtype() != networkInfo.getSubtype()
                || lastNetworkInfo.getType() != networkInfo.getType()) {
                lastNetworkInfo = networkInfo;
                lastWifiInfo = null;
                needNotify = true;
              } else {
                Log.w("NetUtil",
                  "Same Network, do not NetworkChanged");

                lastNetworkInfo = networkInfo;
                lastWifiInfo = null;
              }
            } else {
              lastNetworkInfo = networkInfo;
              lastWifiInfo = null;
            }
          } else {
            // Without privacy consent the proxy returns null, so every Wi-Fi connect event counts
            // as a change.
            WifiInfo currentWifiInfo = WifiPrivacyProxy
              .proxyGetConnectionInfo((WifiManager) context
                .getSystemService(Context.WIFI_SERVICE));
            if (currentWifiInfo == null || lastWifiInfo == null
              || WifiPrivacyProxy.proxyGetBssid(lastWifiInfo) == null
              || !WifiPrivacyProxy.proxyGetBssid(lastWifiInfo)
              .equals(WifiPrivacyProxy.proxyGetBssid(currentWifiInfo))
              || !WifiPrivacyProxy.proxyGetSsid(lastWifiInfo)
              .equals(WifiPrivacyProxy.proxyGetSsid(currentWifiInfo))
              || lastWifiInfo.getNetworkId()
              != currentWifiInfo.getNetworkId()) {
              lastWifiInfo = currentWifiInfo;
              // Cleared so that a later return to mobile data compares against null and notifies.
              lastNetworkInfo = null;
              needNotify = true;
            } else {
              Log.w("NetUtil",
                "Same Wifi, do not NetworkChanged");
            }
          }
          if (needNotify) {
            notifyListeners();
          }
          // Set after every connected event, whether or not it notified, so a later drop notifies
          // again.
          connected = true;
        } else {
          // Only the first transition out of connected notifies; repeated non-connected events
          // stay silent.
          if (connected) {
            lastNetworkInfo = null;
            lastWifiInfo = null;
            notifyListeners();
          }

          connected = false;
        }
      } else {
        // Unlike the branch above, a missing active network notifies every time and leaves
        // connected unchanged.
        lastNetworkInfo = null;
        lastWifiInfo = null;
        notifyListeners();
      }
    }
  };


  private static List<NetworkListener> listeners = Collections
    .synchronizedList(new ArrayList<NetworkListener>());
  public static interface NetworkListener {
    void onNetworkChanged();
  }

  public static void init(final Context context) {
    // Only the first call with a non-null context registers the receiver; later calls do nothing.
    if (context != null && appContext == null) {
      appContext = context.getApplicationContext();
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
      appContext.registerReceiver(connectivityReceiver, intentFilter);
    }
  }

  public static void addListener(NetworkListener nl) {
    listeners.add(nl);
  }

  public static boolean isNetworkAvailable() {
    if (appContext == null) {
      return false;
    }
    ConnectivityManager cm = (ConnectivityManager) appContext
      .getSystemService(Context.CONNECTIVITY_SERVICE);
    // Without a ConnectivityManager the network is assumed to be available.
    if (cm == null) {
      return true;
    }
    NetworkInfo info = cm.getActiveNetworkInfo();
    if (info != null && info.isConnectedOrConnecting()) {
      return true;
    } else {
      return false;
    }
  }

  // 0: unknown, 1: 2G, 2: 3G, 3: 4G, 4: wifi, 5: 5G
  public static int getNetworkType() {
    // Starts at 0, so a missing context, no active network, or an exception (which is printed) all
    // yield unknown.
    int netType = 0;
    if (appContext != null) {
      try {
        ConnectivityManager cm = (ConnectivityManager) appContext
          .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
          return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
          netType = 4;
        } else {
          int nSubType = networkInfo.getSubtype();
          // NR is checked first. Subtypes outside the listed groups fall through to 0.
          if (nSubType == TelephonyManager.NETWORK_TYPE_NR) {
            netType = 5;
          } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
            || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
            || nSubType == TelephonyManager.NETWORK_TYPE_CDMA
            || nSubType == TelephonyManager.NETWORK_TYPE_1xRTT
            || nSubType == TelephonyManager.NETWORK_TYPE_IDEN) {
            netType = 1;
          } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
            || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
            || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
            || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
            || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA
            || nSubType == TelephonyManager.NETWORK_TYPE_HSPA
            || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B
            || nSubType == TelephonyManager.NETWORK_TYPE_EHRPD
            || nSubType == TelephonyManager.NETWORK_TYPE_HSPAP) {
            netType = 2;
          } else if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
            netType = 3;
          } else {
            netType = 0;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return netType;
  }

  /**
   * Set only by init. A null value means init has not run yet.
   */
  public static Context appContext;
  public static WifiInfo lastWifiInfo;
  public static NetworkInfo lastNetworkInfo;

  /**
   * Returns the live synchronized list itself, raw-typed, so callers cast its entries to
   * NetworkListener.
   */
  public static List getListeners() {
    return listeners;
  }
}
