/*
 * Reads the active network from ConnectivityManager and reduces it to a connected flag, a Wi-Fi
 * flag, or one of the small integer types that getNetworkClass turns into a label. Every query
 * goes through activeInfo, which yields null when there is no context, no manager or no
 * permission, and each caller treats null as no network.
 */
package app.device5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.device5.context.AppContext;

/** Connectivity state. Network types: 1 Wi-Fi, 2 2G, 3 3G, 4 4G/5G, 0 none, -1 unknown. */
public class NetworkUtil {
    public static final int TYPE_NONE = 0, TYPE_WIFI = 1, TYPE_2G = 2, TYPE_3G = 3, TYPE_4G = 4, TYPE_UNKNOWN = -1;

    @SuppressLint("MissingPermission")
    private static NetworkInfo activeInfo(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing network-state permission throws SecurityException; it is reported as no active
        // network rather than passed on.
        try {
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() { return isNetworkAvailable(AppContext.getContext()); }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeInfo(AppContext.getContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int getNetworkType() {
        NetworkInfo info = activeInfo(AppContext.getContext());
        if (info == null || !info.isConnected()) return TYPE_NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return TYPE_WIFI;
        // A connection that is neither Wi-Fi nor mobile, such as Ethernet, counts as unknown (-1),
        // not as none.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return TYPE_UNKNOWN;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS: case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA: case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return TYPE_2G;
            // Any mobile subtype not listed here, including HSPA, UMTS and the unknown subtype 0,
            // falls to the default branch and is reported as 3G.
            case TelephonyManager.NETWORK_TYPE_LTE: case TelephonyManager.NETWORK_TYPE_NR:
                return TYPE_4G;
            default:
                return TYPE_3G;
        }
    }

    /**
     * Alias of getNetworkType.
     */
    public static int getNetType() { return getNetworkType(); }

    /** "wifi", "2g", "3g", "4g", "none" or "unknown". */
    public static String getNetworkClass() {
        // Example: an LTE connection gives TYPE_4G and so "4g"; TYPE_UNKNOWN (-1) matches no case
        // and lands in default.
        switch (getNetworkType()) {
            case TYPE_WIFI: return "wifi";
            case TYPE_2G: return "2g";
            case TYPE_3G: return "3g";
            case TYPE_4G: return "4g";
            case TYPE_NONE: return "none";
            default: return "unknown";
        }
    }
}
