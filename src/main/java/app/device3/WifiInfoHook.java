/*
 * Lancet proxies for WifiInfo getters and WifiManager.getConnectionInfo. Each one asks
 * PrivacyCache whether a live read is allowed for its key; when it is, the live value is stored
 * with the Pair from shouldRetrieve and returned, otherwise the cached value or the default is
 * returned. getConnectionInfo first returns null when the application disallows device-info
 * collection. Unlike the three getters, it always returns through the cache.
 */
package app.device3;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Pair;

import com.pelrotia.lovesnail.AppApplication;

import app.cache.PrivacyCache;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class WifiInfoHook {

    private WifiInfoHook() {
    }


    @Proxy("getRssi")
    @TargetClass("android.net.wifi.WifiInfo")
    public static int getRssi(final WifiInfo wifiInfo) {
        // 0 is both the default passed to the cache and the value returned when no RSSI is cached
        // and a live read is refused.
        Integer defaultRet = 0;
        Pair shouldRetrieve = PrivacyCache.shouldRetrieve("WIFI_GET_RSSI", defaultRet);
        if (PrivacyCache.allowsRetrieval((Boolean) shouldRetrieve.first, "WIFI_GET_RSSI", defaultRet)) {
            int rssi = wifiInfo.getRssi();
            PrivacyCache.saveValue("WIFI_GET_RSSI", rssi, shouldRetrieve);
            return rssi;
        }
        return PrivacyCache.getValue("WIFI_GET_RSSI", defaultRet).intValue();
    }


    @Proxy("getBSSID")
    @TargetClass("android.net.wifi.WifiInfo")
    public static String getBssid(final WifiInfo wifiInfo) {
        // Defaults to an empty string when the BSSID is neither allowed live nor cached.
        String defaultRet = "";
        Pair shouldRetrieve = PrivacyCache.shouldRetrieve("WIFI_GET_BSSID", defaultRet);
        if (PrivacyCache.allowsRetrieval((Boolean) shouldRetrieve.first, "WIFI_GET_BSSID", defaultRet)) {
            String bssid = wifiInfo.getBSSID();
            PrivacyCache.saveValue("WIFI_GET_BSSID", bssid, shouldRetrieve);
            return bssid;
        }
        return PrivacyCache.getValue("WIFI_GET_BSSID", defaultRet);
    }


    @Proxy("getSSID")
    @TargetClass("android.net.wifi.WifiInfo")
    public static String getSsid(final WifiInfo wifiInfo) {
        // Follows the same read-or-cache steps under its own key, with an empty default.
        Pair shouldRetrieve = PrivacyCache.shouldRetrieve("WIFI_GET_SSID", "");
        if (PrivacyCache.allowsRetrieval((Boolean) shouldRetrieve.first, "WIFI_GET_SSID", "")) {
            String ssid = wifiInfo.getSSID();
            PrivacyCache.saveValue("WIFI_GET_SSID", ssid, shouldRetrieve);
            return ssid;
        }
        return PrivacyCache.getValue("WIFI_GET_SSID", "");
    }


    @Proxy("getConnectionInfo")
    @TargetClass("android.net.wifi.WifiManager")
    public static WifiInfo getConnectionInfo(final WifiManager wifiManager) {
        // Returns null before touching the cache when collection is disallowed, so callers must
        // handle a null WifiInfo.
        if (!AppApplication.instance.canCollectDeviceInfo()) {
            return null;
        }

        Pair shouldRetrieve = PrivacyCache.shouldRetrieve("KEY_WIFI_INFO", null);
        if (PrivacyCache.allowsRetrieval((Boolean) shouldRetrieve.first, "KEY_WIFI_INFO", null)) {
            // The live result is only stored here. The returned object always comes from
            // getObject, so a fresh read is handed back through the cache with a null default.
            PrivacyCache.saveObject("KEY_WIFI_INFO", wifiManager.getConnectionInfo(), shouldRetrieve);
        }
        return PrivacyCache.getObject("KEY_WIFI_INFO", null);
    }
}
