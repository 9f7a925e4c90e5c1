/*
 * Reports network state: a JSON summary of the connected Wi-Fi, a coarse network-type code, and
 * connection checks, plus a check on two system properties. Wi-Fi fields are read through
 * WifiInfoHook, so each value passes through PrivacyCache, while the other checks query
 * ConnectivityManager directly. All methods are static, and the class holds only constants.
 */
package app.device3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.codec.DataDecoder;
import app.device5.context.AppContext;
import app.net.util.PermissionUtil;

import org.json.JSONObject;

public class NetworkStateHelper {

    /**
     * Codes returned by getNetworkType. 5G is 6, after OTHER, so the codes are not ordered by
     * generation; -1 is also returned on failure.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_OTHER = 5;
    public static final int NETWORK_5G = 6;

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static JSONObject getWifiInfoJson(Context paramContext) {
        JSONObject localJSONObject = new JSONObject();
        String str = DataDecoder.decode(new byte[]{});
        try {

            if (!PermissionUtil.hasPermission(paramContext, DataDecoder.decode(new byte[]{}))) {
                return null;
            }

            WifiManager localWifiManager = (WifiManager) paramContext.getSystemService(DataDecoder.decode(new byte[]{}));
            if ((localWifiManager == null) || (!localWifiManager.isWifiEnabled())) {
                return null;
            }

            if (Build.VERSION.SDK_INT < 26) {
                localJSONObject.put(DataDecoder.decode(new byte[]{}), WifiInfoHook.getSsid(WifiInfoHook.getConnectionInfo(localWifiManager)).trim().replace(DataDecoder.decode(new byte[]{}), ""));
            } else if (Build.VERSION.SDK_INT < 28) {

            /* ====== API 26 - 27 ====== */
                ConnectivityManager conn = (ConnectivityManager)
                        paramContext.getSystemService(DataDecoder.decode(new byte[]{}));

                NetworkInfo netInfo = conn.getActiveNetworkInfo();
                // Only a Wi-Fi network's extra info is its SSID; a mobile one's is the APN.
                if (netInfo != null && netInfo.isConnected() && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                    String extra = netInfo.getExtraInfo();

                    localJSONObject.put(
                            DataDecoder.decode(new byte[]{}),
                            extra.trim()
                                    .replace(DataDecoder.decode(new byte[]{}), "")
                    );
                }

            } else {
                localJSONObject.put(DataDecoder.decode(new byte[]{}), WifiInfoHook.getSsid(WifiInfoHook.getConnectionInfo(localWifiManager)).trim().replace(DataDecoder.decode(new byte[]{}), ""));
            }

            // calculateSignalLevel with 1001 levels maps RSSI onto 0 to 1000; the strongest signal
            // gives 1000. Each hook call asks WifiInfoHook.getConnectionInfo again, so a null
            // WifiInfo that reaches a live read throws into the fallback.
            int i = WifiManager.calculateSignalLevel(WifiInfoHook.getRssi(WifiInfoHook.getConnectionInfo(localWifiManager)), 1001);
            localJSONObject.put(DataDecoder.decode(new byte[]{}), i);

            localJSONObject.put(DataDecoder.decode(new byte[]{}), WifiInfoHook.getBssid(WifiInfoHook.getConnectionInfo(localWifiManager)));

        } catch (Exception localException) {
            try {
                // 写入默认值
                localJSONObject.put(DataDecoder.decode(new byte[]{}), str);
                localJSONObject.put(DataDecoder.decode(new byte[]{}), str);
                localJSONObject.put(DataDecoder.decode(new byte[]{}), str);
            } catch (Exception localException1) {
                // 忽略嵌套异常
            }
        }
        return localJSONObject;
    }

    /**
     * 获取当前网络类型
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static int getNetworkType(Context paramContext) {
        int i = 0; // 默认为 0 (NETWORK_NONE)

        ConnectivityManager cm = (ConnectivityManager)
                paramContext.getSystemService(DataDecoder.decode(new byte[]{}));

        if (cm == null) {
            return i;
        }

        try {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo == null || !netInfo.isAvailable()) {
                return i;
            }

            NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetworkInfo != null) {
                NetworkInfo.State networkInfo;
                networkInfo = wifiNetworkInfo.getState();
                if (networkInfo != null &&
                        ((networkInfo == NetworkInfo.State.CONNECTED) || (networkInfo == NetworkInfo.State.CONNECTING))) {
                    i = 1; // NETWORK_WIFI
                    return i;
                }
            }

            NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetworkInfo == null) {
                return i;
            }

            NetworkInfo.State networkInfo = mobileNetworkInfo.getState();
            // The subtype name comes from the mobile NetworkInfo, while the switch uses the active
            // network's subtype.
            String netInfo_ = mobileNetworkInfo.getSubtypeName();

            if (networkInfo == null ||
                    (networkInfo != NetworkInfo.State.CONNECTED && networkInfo != NetworkInfo.State.CONNECTING)) {
                return i;
            }

            switch (netInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_LTE:    /* 13 */
                    return 4; // NETWORK_4G
                case TelephonyManager.NETWORK_TYPE_NR:     /* 20 */
                    return 6; // NETWORK_5G
                case TelephonyManager.NETWORK_TYPE_GPRS:     /* 1 */
                case TelephonyManager.NETWORK_TYPE_EDGE:     /* 2 */
                case TelephonyManager.NETWORK_TYPE_CDMA:     /* 4 */
                case TelephonyManager.NETWORK_TYPE_1xRTT:    /* 7 */
                case TelephonyManager.NETWORK_TYPE_IDEN:     /* 11 */
                    return 2; // NETWORK_2G
                case TelephonyManager.NETWORK_TYPE_UMTS:     /* 3 */
                case TelephonyManager.NETWORK_TYPE_EVDO_0:   /* 5 */
                case TelephonyManager.NETWORK_TYPE_EVDO_A:   /* 6 */
                case TelephonyManager.NETWORK_TYPE_HSDPA:    /* 8 */
                case TelephonyManager.NETWORK_TYPE_HSUPA:    /* 9 */
                case TelephonyManager.NETWORK_TYPE_HSPA:     /* 10 */
                case TelephonyManager.NETWORK_TYPE_EVDO_B: /* 12 */
                case TelephonyManager.NETWORK_TYPE_EHRPD: /* 14 */
                case TelephonyManager.NETWORK_TYPE_HSPAP: /* 15 */
                    return 3; // NETWORK_3G
                default:
                    // Subtypes not listed above are compared case-insensitively against three
                    // decoded names to count as 3G; anything else is 5. A null subtype name throws
                    // and the method returns -1.
                    if (netInfo_.equalsIgnoreCase(DataDecoder.decode(new byte[]{}))
                            || netInfo_.equalsIgnoreCase(DataDecoder.decode(new byte[]{}))
                            || netInfo_.equalsIgnoreCase(DataDecoder.decode(new byte[]{}))) {
                        return 3; // NETWORK_3G
                    } else {
                        return 5; // NETWORK_OTHER
                    }
            }
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context paramContext) {
        // Returns false when there is no manager, no active network, or the query throws.
        ConnectivityManager connMgr = (ConnectivityManager) paramContext.getSystemService(DataDecoder.decode(new byte[]{}));
        if (connMgr != null) {
            try {
                NetworkInfo localNetworkInfo = connMgr.getActiveNetworkInfo();
                if (localNetworkInfo != null) {
                    return localNetworkInfo.isAvailable();
                }
            } catch (Exception localException) {
                // 异常时返回 false
            }
        }
        return false;
    }

    /**
     * 检查任何已知网络当前是否处于连接状态
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static boolean isAnyNetworkConnected() {

        // Uses the app-wide context from AppContext instead of a parameter, and returns false
        // before it is set.
        if (AppContext.get() == null) {
            return false;
        }

        ConnectivityManager connMgr = (ConnectivityManager) AppContext.get()
                .getSystemService(DataDecoder.decode(new byte[]{}));

        if (connMgr == null) {
            return false;
        }

        try {
            // 依赖于 API 21+
            Network[] networks = connMgr.getAllNetworks();

            NetworkInfo info = null;
            if (networks != null) {
                // Returns true at the first network whose state is CONNECTED. If getNetworkInfo
                // throws, info keeps the previous network's value, so that value is checked again.
                for (Network network : networks) {
                    try {
                        // 依赖于 API 21+
                        info = connMgr.getNetworkInfo(network);
                    } catch (Exception ignored) {
                        // 嵌套异常被吞噬，info 仍为上次的值或 null
                    }

                    // 核心检查：状态是否为 CONNECTED
                    if (info != null && NetworkInfo.State.CONNECTED.equals(info.getState())) {
                        return true;
                    }
                }
            }
            return false;

        } catch (NoSuchMethodError ex) {
            // 缺少 getAllNetworks 时回退到 getAllNetworkInfo
            return hasConnectedNetworkInfo(connMgr);
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static boolean hasConnectedNetworkInfo(ConnectivityManager connMgr) {
        NetworkInfo[] infos;

        try {
            // Scans the older array API. A throw or a null array gives false, and so does an array
            // with no CONNECTED entry.
            infos = connMgr.getAllNetworkInfo();
        } catch (Exception ex) {
            // 异常捕获后返回默认值 false
            return false;
        }

        if (infos == null) {
            return false;
        }

        for (int i = 0; i < infos.length; ++i) {
            if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查两个系统属性：第一个非空，且第二个解析为整数后不为 -1
     */
    public static boolean isPropertyConfigured(Context paramContext) {
        String str1 = System.getProperty(DataDecoder.decode(new byte[]{}));
        String str2 = System.getProperty(DataDecoder.decode(new byte[]{}));
        // A missing second property is replaced by a decoded default before parsing. A value that
        // is not an integer throws NumberFormatException to the caller.
        int j = Integer.parseInt(str2 != null ? str2 : DataDecoder.decode(new byte[]{}));
        return (!TextUtils.isEmpty(str1)) && (j != -1);
    }
}
