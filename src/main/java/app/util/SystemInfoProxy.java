/*
 * Lancet @Proxy and @TargetClass annotations route calls to the named framework getters of
 * WifiInfo, WifiManager and TelephonyManager into these methods, which take the original receiver
 * as their argument. Each method asks PrivacyCache.shouldRetrieve for a Pair whose first element
 * is a Boolean and passes it to allowsRetrieval; when retrieval is allowed it reads the real
 * value, stores it in the cache together with that pair and returns it, otherwise it returns the
 * cached value with the given default. The connection-info method first returns null when the
 * application reports it cannot read device info.
 */
package app.util;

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

public class SystemInfoProxy {
    private SystemInfoProxy() {
    }

    @Proxy("getBSSID")
    @TargetClass("android.net.wifi.WifiInfo")
    public static String getCachedBssid(WifiInfo original) {
        // 获取获取该条数据的权限和cache

        Pair shouldRetrieve =
                PrivacyCache.shouldRetrieve("WIFI_GET_BSSID", "");
        // The same key string, "WIFI_GET_BSSID", and default must be used in every PrivacyCache
        // call here, or a saved value will not be found by later reads.
        if (PrivacyCache.allowsRetrieval(
                (Boolean) shouldRetrieve.first, "WIFI_GET_BSSID", "")) {
            // 从系统获取这条数据
            String retrievedBssid = original.getBSSID();
            // 将这条数据写入cache
            PrivacyCache.saveValue(
                    "WIFI_GET_BSSID", retrievedBssid, shouldRetrieve);
            // The fresh value is returned directly rather than read back from the cache.
            return retrievedBssid;
        }
        // 返回缓存的数据
        return PrivacyCache.getValue("WIFI_GET_BSSID", "");
    }

    @Proxy("getCellLocation")
    @TargetClass("android.telephony.TelephonyManager")
    public static CellLocation getCachedCellLocation(TelephonyManager original) {
        // Cell locations use the dedicated saveCellLocation/getCellLocation calls, with null as
        // the default when nothing is cached.
        Pair shouldRetrieve =
                PrivacyCache.shouldRetrieve("CELL_LOCATION", null);
        if (PrivacyCache.allowsRetrieval(
                (Boolean) shouldRetrieve.first, "CELL_LOCATION", null)) {
            CellLocation retrievedLocation = original.getCellLocation();
            PrivacyCache.saveCellLocation(
                    "CELL_LOCATION", retrievedLocation, shouldRetrieve);
            return retrievedLocation;
        }
        return PrivacyCache.getCellLocation("CELL_LOCATION", null);
    }

    @Proxy(value = "getConnectionInfo")
    @TargetClass(value = "android.net.wifi.WifiManager")
    public static WifiInfo getCachedConnectionInfo(WifiManager original) {
        // This gate runs before PrivacyCache is consulted; callers such as
        // DeviceInfo.getMacAddress must handle the null.
        if (!AppApplication.instance.canReadDeviceInfo()) {
            return null;
        }

        // 获取获取该条数据的权限和cache
        Pair shouldRetrieve =
                PrivacyCache.shouldRetrieve("KEY_WIFI_INFO", null);
        // Unlike the other methods, a fresh read is only stored; the returned object always comes
        // from the cache lookup.
        if (PrivacyCache.allowsRetrieval(
                (Boolean) shouldRetrieve.first, "KEY_WIFI_INFO", null)) {
            // 从系统获取这条数据
            PrivacyCache.saveObject("KEY_WIFI_INFO", original.getConnectionInfo(), shouldRetrieve);
        }
        // 返回缓存的数据
        return PrivacyCache.getObject("KEY_WIFI_INFO", null);
    }

    @Proxy(value = "getSimSerialNumber")
    @TargetClass(value = "android.telephony.TelephonyManager")
    @SuppressLint("HardwareIds")
    public static String getCachedSimSerialNumber(TelephonyManager original) {
        // 获取获取该条数据的权限和cache
        Pair shouldRetrieve =
                PrivacyCache.shouldRetrieve("SIM_SERIAL_NUMBER", "");
        // Same flow as the BSSID method, keyed by "SIM_SERIAL_NUMBER" with "" as the fallback.
        if (PrivacyCache.allowsRetrieval(
                (Boolean) shouldRetrieve.first, "SIM_SERIAL_NUMBER", "")) {
            // 从系统获取这条数据
            String retrievedSimSerialNumber = original.getSimSerialNumber();

            // 将这条数据写入cache
            PrivacyCache.saveValue(
                    "SIM_SERIAL_NUMBER",
                    retrievedSimSerialNumber,
                    shouldRetrieve);

            return retrievedSimSerialNumber;
        }
        // 返回缓存的数据
        return PrivacyCache.getValue("SIM_SERIAL_NUMBER", "");
    }

    @Proxy(value = "getSubscriberId")
    @TargetClass(value = "android.telephony.TelephonyManager")
    @SuppressLint("HardwareIds")
    public static String getCachedSubscriberId(TelephonyManager original) {
        // 获取获取该条数据的权限和cache
        Pair shouldRetrieve =
                PrivacyCache.shouldRetrieve("SUBSCRIBER_ID", "");
        // Same flow again, keyed by "SUBSCRIBER_ID" with "" as the fallback.
        if (PrivacyCache.allowsRetrieval(
                (Boolean) shouldRetrieve.first, "SUBSCRIBER_ID", "")) {
            // 从系统获取这条数据
            String retrievedSubscriberId = original.getSubscriberId();

            // 将这条数据写入cache
            PrivacyCache.saveValue(
                    "SUBSCRIBER_ID", retrievedSubscriberId, shouldRetrieve);

            return retrievedSubscriberId;
        }
        // 返回缓存的数据
        return PrivacyCache.getValue("SUBSCRIBER_ID", "");
    }


}
