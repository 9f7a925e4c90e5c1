/*
 * Stands in for calls to platform APIs that return device identifiers, Wi-Fi, telephony, location,
 * MAC address and clipboard state. Most hooks share one flow. PrivacyCache.shouldRetrieve yields a
 * Pair for a string key, and allowsRetrieval decides from its first element whether the platform
 * method runs. Then the fresh result is saved with that Pair, or else the stored value is
 * returned. Keys are plain constants, and some take a SIM slot, location provider or interface
 * suffix so that each variant gets its own entry. The storage call follows the value type:
 * saveValue for strings, ints and bytes, saveObject for WifiInfo and Location, saveParcelableList
 * for lists, and saveCellLocation for CellLocation. The clipboard, stack-trace and running-task
 * hooks store nothing in the cache.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Pair;

import com.pelrotia.lovesnail.AppApplication;

import androidx.annotation.RequiresApi;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * Lancet proxies that serve privacy-sensitive device info through PrivacyCache.
 */
public class DeviceInfoHooks {

    @TargetClass(value = "android.provider.Settings.Secure")
    @Proxy("getString")
    public static String getAndroidId(ContentResolver contentResolver, String s) {
        // Only the "android_id" setting goes through the cache. Any other name falls through to
        // the direct lookup at the end, so other secure settings are read fresh on every call.
        if("android_id".equals(s)){

            // The entry is stored under the constant ANDROID_ID, not under the setting name passed
            // in.
            String key = "ANDROID_ID";
            final String defaultValue = "";
            Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, defaultValue);
            // This is the pattern every hook below shares. The original is called only when
            // allowsRetrieval allows it, and its result is saved under the cache state just read,
            // then returned as is. Otherwise the stored value is served, with the given default as
            // fallback.
            if (PrivacyCache.allowsRetrieval(hasCache.first, key, defaultValue)) {
                // Here s is known to be "android_id", so this is the real ID lookup, done only
                // when allowsRetrieval permits it.
                String obj = Settings.Secure.getString(contentResolver, s);
                PrivacyCache.saveValue(key, obj, hasCache);
                return obj;
            }
            return PrivacyCache.getValue(key, defaultValue);

        }

        // For any setting other than the ID, this is a direct read with no cache involvement.
        return Settings.Secure.getString(contentResolver, s);
    }



    /////////////////////////////////////////////// stack trace \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    @TargetClass(value = "com.galravan.photon.push.c.c")
    @Proxy("a")
    public static void logStackTrace(Context context){
        // This diagnostic hook logs a marker. It then prints the call stack that reached the
        // proxied method, using an Exception that is created but never thrown.
        Log.e("testStack", "mmfile init!!!");
        Exception e = new Exception();
        e.printStackTrace();
        // Origin.callVoid() runs the proxied original after the logging. Without it the target
        // method's own work would be skipped on every call.
        Origin.callVoid();
    }


    /////////////////////////////////////////////// wifi \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    @TargetClass(value = "android.net.wifi.WifiManager")
    @Proxy("getConnectionInfo")
    public static WifiInfo getWifiConnectionInfo(WifiManager pThis){

        // The hook returns null unless privacyModeEnabled() reports true. In that case neither the
        // cache nor the platform is touched.
        if (!AppApplication.instance.privacyModeEnabled()) {
            return null;
        }
        WifiInfo info = null;

        // Because info is still null here, null is the default passed to shouldRetrieve and
        // allowsRetrieval, and it is also the fallback that getObject returns.
        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve("KEY_WIFI_INFO", info);
        if (PrivacyCache.allowsRetrieval(hasCache.first, "KEY_WIFI_INFO", info)) {
            WifiInfo obj = pThis.getConnectionInfo();
            // Unlike the other hooks, a fresh result is not returned directly. After saveObject,
            // the value is read back through getObject below, so both paths return what the cache
            // holds for KEY_WIFI_INFO.
            PrivacyCache.saveObject("KEY_WIFI_INFO", obj, hasCache);
        }
        return PrivacyCache.getObject("KEY_WIFI_INFO", info);

    }


    /**
     * Wifi列表
     */
    @TargetClass(value = "android.net.wifi.WifiManager")
    @Proxy("getScanResults")
    public static List<ScanResult> getScanResults(WifiManager pThis) {

        // With a null default, callers get null rather than an empty list whenever the cache
        // serves the request and has nothing stored.
        List<ScanResult> origin = null;

        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve("WIFI_SCAN_RESULT", origin);
        if (PrivacyCache.allowsRetrieval(hasCache.first, "WIFI_SCAN_RESULT", origin)) {
            List<ScanResult> obj = pThis.getScanResults();
            // Lists of parcelable platform objects go through saveParcelableList and
            // getParcelableList rather than saveValue.
            PrivacyCache.saveParcelableList("WIFI_SCAN_RESULT", obj, hasCache);
            return obj;
        }
        return PrivacyCache.getParcelableList("WIFI_SCAN_RESULT", origin);
    }

    @TargetClass(value = "android.net.wifi.WifiInfo")
    @Proxy("getBSSID")
    public static String getBssid(WifiInfo pThis) {

        // The BSSID is cached as a plain string, and the empty string is the fallback when nothing
        // is stored.
        String key = "WIFI_GET_BSSID";
        final String orgin = "";

        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, orgin);
        if (PrivacyCache.allowsRetrieval(hasCache.first, key, orgin)) {
            String obj = pThis.getBSSID();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.getValue(key, orgin);

    }

    @TargetClass(value = "android.net.wifi.WifiInfo")
    @Proxy("getRssi")
    public static int getRssi(WifiInfo pThis) {

        String key = "WIFI_GET_RSSI";
        // The default is boxed as Integer so it can pass through the generic cache calls. The int
        // result is unboxed on return, so a missing value reads as 0.
        final Integer origin = 0;

        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, origin);
        if (PrivacyCache.allowsRetrieval(hasCache.first, key, origin)) {
            // The platform's int RSSI is boxed to Integer here before it is saved.
            Integer obj = pThis.getRssi();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.getValue(key, origin);

    }

    @TargetClass(value = "android.net.wifi.WifiInfo")
    @Proxy("getSSID")
    public static String getSsid(WifiInfo pThis) {

        // The SSID is cached as a string in the same way as the BSSID, with the empty string as
        // fallback.
        String key = "WIFI_GET_SSID";
        final String origin = "";

        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, origin);
        if (PrivacyCache.allowsRetrieval(hasCache.first, key, origin)) {
            String obj = pThis.getSSID();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.getValue(key, origin);
    }


    ////////////////////////////////////////////////////// telephone \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    @TargetClass(value = "android.telephony.SubscriptionManager")
    @Proxy("getActiveSubscriptionInfoList")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static List<SubscriptionInfo> getActiveSubscriptions(SubscriptionManager pThis) {

        // The subscription list uses a null default, so a cached request with no stored list
        // returns null.
        List<SubscriptionInfo> origin = null;
        String key = "ACTIVE_SUBSCRIPTION_INFO_LIST";

        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, origin);
        if (PrivacyCache.allowsRetrieval(hasCache.first, key, origin)) {
            List<SubscriptionInfo> obj = pThis.getActiveSubscriptionInfoList();
            PrivacyCache.saveParcelableList(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.getParcelableList(key, origin);
    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getCellLocation")
    public static CellLocation getCellLocation(TelephonyManager pThis) {

        String key = "CELL_LOCATION";
        // CellLocation has its own saveCellLocation/getCellLocation pair rather than the generic
        // saveObject used for WifiInfo and Location.
        CellLocation orgin = null;

        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, orgin);
        if (PrivacyCache.allowsRetrieval(hasCache.first, key, orgin)) {
            CellLocation obj = pThis.getCellLocation();
            PrivacyCache.saveCellLocation(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.getCellLocation(key, orgin);

    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getDeviceId")
    @SuppressLint("HardwareIds")
    public static String getDeviceId(TelephonyManager pThis) {

        // The no-slot device ID has its own entry, "DEVICE_ID", separate from the per-slot keys
        // below.
        String key = "DEVICE_ID";
        String origin = "";

        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, origin);
        if (PrivacyCache.allowsRetrieval(hasCache.first, key, origin)) {
            String obj = pThis.getDeviceId();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.getValue(key, origin);

    }

    /**
     * This hooks the slot overload of getDeviceId. The slot number becomes part of the cache key.
     */
    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getDeviceId")
    @SuppressLint("HardwareIds")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static String getDeviceIdForSlot(TelephonyManager pThis, int slot){

        // Each slot is cached separately: slot 0 uses "DEVICE_ID_0" and slot 1 uses "DEVICE_ID_1",
        // and neither shares the no-slot "DEVICE_ID" entry.
        String key = "DEVICE_ID_" + slot;
        String origin = "";

        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, origin);
        if (PrivacyCache.allowsRetrieval(hasCache.first, key, origin)) {
            String obj = pThis.getDeviceId(slot);
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.getValue(key, origin);

    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getImei")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String getImei(TelephonyManager pThis){

        // The no-slot IMEI is kept under "IMEI", apart from the per-slot entries.
        String key = "IMEI";
        String origin = "";

        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, origin);
        if (PrivacyCache.allowsRetrieval(hasCache.first, key, origin)) {
            String obj = pThis.getImei();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.getValue(key, origin);

    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getImei")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String getImeiForSlot(TelephonyManager pThis, int slot){

        // The per-slot IMEI key works like the device ID key: slot 1 gives "IMEI_1".
        String key = "IMEI_" + slot;
        String origin = "";

        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, origin);
        if (PrivacyCache.allowsRetrieval(hasCache.first, key, origin)) {
            String obj = pThis.getImei(slot);
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.getValue(key, origin);

    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getMeid")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String getMeid(TelephonyManager pThis) {

        // The no-slot MEID is kept under "MEID", apart from the per-slot entries.
        String key = "MEID";
        String origin = "";

        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, origin);
        if (PrivacyCache.allowsRetrieval(hasCache.first, key, origin)) {
            String obj = pThis.getMeid();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.getValue(key, origin);

    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getMeid")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String getMeidForSlot(TelephonyManager pThis, int slot) {
        // The per-slot MEID key works the same way: slot 0 gives "MEID_0".
        String key = "MEID_" + slot;
        String origin = "";

        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, origin);
        if (PrivacyCache.allowsRetrieval(hasCache.first, key, origin)) {
            String obj = pThis.getMeid(slot);
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.getValue(key, origin);

    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getSimSerialNumber")
    @SuppressLint("HardwareIds")
    public static String getSimSerialNumber(TelephonyManager pThis) {

        // The SIM serial number is cached as a string, with the empty string as fallback.
        String key = "SIM_SERIAL_NUMBER";
        String origin = "";

        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, origin);
        if (PrivacyCache.allowsRetrieval(hasCache.first, key, origin)) {
            String obj = pThis.getSimSerialNumber();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.getValue(key, origin);

    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getSubscriberId")
    @SuppressLint("HardwareIds")
    public static String getSubscriberId(TelephonyManager pThis) {

        // The subscriber ID is cached as a string, with the empty string as fallback.
        String key = "SUBSCRIBER_ID";
        String origin = "";

        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, origin);
        if (PrivacyCache.allowsRetrieval(hasCache.first, key, origin)) {
            String obj = pThis.getSubscriberId();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.getValue(key, origin);

    }

    ////////////////////////////////////////////////// location \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    @TargetClass(value = "android.location.LocationManager")
    @Proxy("getLastKnownLocation")
    public static Location getLastKnownLocation(LocationManager pThis, String locationProvider) {

        // There is one cache entry per provider, because the provider string is appended: "gps"
        // gives "LAST_KNOWN_LOCATION_gps", and a null provider gives "LAST_KNOWN_LOCATION_null".
        String key = "LAST_KNOWN_LOCATION_" + locationProvider;
        Location origin = null;

        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, origin);
        if (PrivacyCache.allowsRetrieval(hasCache.first, key, origin)) {
            Location obj = pThis.getLastKnownLocation(locationProvider);
            // Location is stored through saveObject, like WifiInfo, rather than through saveValue.
            PrivacyCache.saveObject(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.getObject(key, origin);
    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getAllCellInfo")
    public static List<CellInfo> getAllCellInfo(TelephonyManager pThis) {

        // The list of all cell info goes through the parcelable-list pair with a null default.
        String key = "ALL_CELL_INFO";
        List<CellInfo> origin = null;

        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, origin);
        if (PrivacyCache.allowsRetrieval(hasCache.first, key, origin)) {
            List<CellInfo> obj = pThis.getAllCellInfo();
            PrivacyCache.saveParcelableList(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.getParcelableList(key, origin);

    }

    ////////////////////////////////////////////// clipboard  \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    @TargetClass(value = "android.content.ClipboardManager")
    @Proxy("hasPrimaryClip")
    public static boolean hasPrimaryClip(ClipboardManager pThis) {

        // The clipboard is queried only while isAppInForeground reports true. In the background
        // the result is false, and because && short-circuits, the platform hasPrimaryClip() is
        // never called.
        final boolean origin = PrivacyCache.isAppInForeground(AppApplication.instance);
        return origin && pThis.hasPrimaryClip();

    }

    ///////////////////////////////////////////// network \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    @TargetClass(value = "java.net.NetworkInterface")
    @Proxy("getHardwareAddress")
    public static byte[] getHardwareAddress(NetworkInterface pThis){

        // The key is built from the interface's toString(), so each interface gets its own cache
        // entry.
        final String key = "HARDWARE_ADDRESS_" + pThis;

        // Since data is null here, null is both the default given to the cache and the fallback of
        // getValue.
        byte[] data = null;
        Pair<Boolean, Boolean> hasCache = PrivacyCache.shouldRetrieve(key, data);
        if (PrivacyCache.allowsRetrieval(hasCache.first, key, data)) {

            // Any exception from the platform call, such as the SocketException that
            // getHardwareAddress declares, is caught and null is returned. Nothing is saved for
            // the key in that case.
            try {
                data = pThis.getHardwareAddress();
                PrivacyCache.saveValue(key, data, hasCache);
                return data;
            } catch (Exception e ) {
                return null;
            }
        }
        return PrivacyCache.getValue(key, data);

    }

    /////////////////////////////////////////////// activity \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    @TargetClass(value = "android.app.ActivityManager")
    @Proxy("getRunningTasks")
    public List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum){

        // Running tasks are never reported.
        return new ArrayList<>();

    }

}
