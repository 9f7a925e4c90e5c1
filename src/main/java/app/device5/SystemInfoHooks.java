/*
 * Lancet proxies replace calls to four device-information getters and decide, per call, whether to
 * query the real platform API or answer from PrivacyCache. Each proxy asks shouldRetrieve for a
 * key and passes the pair's first element to allowsRetrieval. If retrieval is allowed, it calls
 * the real getter and hands the result, with the whole pair, to a save method. Otherwise it
 * returns the cached value for that key. The connection-info proxy adds an app-level check before
 * the cache is consulted.
 */
package app.device5;

import android.annotation.SuppressLint;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.util.Pair;

import com.pelrotia.lovesnail.AppApplication;

import app.cache.PrivacyCache;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * Lancet proxies that route device identifier lookups through {@link PrivacyCache}.
 */
public class SystemInfoHooks {

    private SystemInfoHooks() {}

    @Proxy(value = "getSubscriberId")
    @TargetClass(value = "android.telephony.TelephonyManager")
    @SuppressLint("HardwareIds")
    public static String proxyGetSubscriberId(TelephonyManager telephonyManager) {
        // Keep this key string identical across the shouldRetrieve, allowsRetrieval, save and get
        // calls, so that reads and writes address the same cache entry.
        Pair<Boolean, Boolean> shouldRetrieve = PrivacyCache.shouldRetrieve("SUBSCRIBER_ID", "");

        if (PrivacyCache.allowsRetrieval(shouldRetrieve.first, "SUBSCRIBER_ID", "")) {
            String ret = telephonyManager.getSubscriberId();
            PrivacyCache.saveValue("SUBSCRIBER_ID", ret, shouldRetrieve);
            return ret;
        } else {
            return PrivacyCache.getValue("SUBSCRIBER_ID", "");
        }
    }

    @Proxy(value = "getBSSID")
    @TargetClass(value = "android.net.wifi.WifiInfo")
    public static String proxyGetBssid(WifiInfo wifiInfo) {
        Pair<Boolean, Boolean> shouldRetrieve = PrivacyCache.shouldRetrieve("WIFI_GET_BSSID", "");

        if (PrivacyCache.allowsRetrieval(shouldRetrieve.first, "WIFI_GET_BSSID", "")) {
            String ret = wifiInfo.getBSSID();
            PrivacyCache.saveValue("WIFI_GET_BSSID", ret, shouldRetrieve);
            return ret;
        } else {
            return PrivacyCache.getValue("WIFI_GET_BSSID", "");
        }
    }

    @Proxy(value = "getConnectionInfo")
    @TargetClass(value = "android.net.wifi.WifiManager")
    public static WifiInfo proxyGetConnectionInfo(WifiManager wifiManager) {
        // When the application disallows device info, callers get null without WifiManager or the
        // cache being touched, so callers must cope with a null WifiInfo.
        if (!AppApplication.instance.isDeviceInfoAllowed()) {
            return null;
        }

        Pair<Boolean, Boolean> shouldRetrieve = PrivacyCache.shouldRetrieve("KEY_WIFI_INFO", null);

        if (PrivacyCache.allowsRetrieval(shouldRetrieve.first, "KEY_WIFI_INFO", null)) {
            WifiInfo ret = wifiManager.getConnectionInfo();
            PrivacyCache.saveObject("KEY_WIFI_INFO", ret, shouldRetrieve);

            // After saving, this returns what getObject yields for the key rather than the local
            // ret, so both branches answer from the cache.
            return PrivacyCache.getObject("KEY_WIFI_INFO", null);
        } else {
            return PrivacyCache.getObject("KEY_WIFI_INFO", null);
        }
    }

    @Proxy(value = "getCellLocation")
    @TargetClass(value = "android.telephony.TelephonyManager")
    public static CellLocation proxyGetCellLocation(TelephonyManager telephonyManager) {
        Pair<Boolean, Boolean> shouldRetrieve = PrivacyCache.shouldRetrieve("CELL_LOCATION", null);

        if (PrivacyCache.allowsRetrieval(shouldRetrieve.first, "CELL_LOCATION", null)) {
            CellLocation ret = telephonyManager.getCellLocation();
            // Cell locations go through the dedicated saveCellLocation and getCellLocation methods
            // instead of saveObject and getObject.
            PrivacyCache.saveCellLocation("CELL_LOCATION", ret, shouldRetrieve);
            return ret;
        } else {
            return PrivacyCache.getCellLocation("CELL_LOCATION", null);
        }
    }
}
