package app.cache;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.SubscriptionInfo;
import android.util.Log;
import android.util.Pair;

import com.pelrotia.lovesnail.AppApplication;

import androidx.annotation.RequiresApi;

import java.util.List;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.This;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * Lancet proxies that serve privacy-sensitive device info through PrivacyCache.
 */
public class DeviceInfoHooks {

    /**
     * Settings.Secure.getString is static, so this proxy is static too and gets the original
     * arguments.
     */
    @TargetClass(value = "android.provider.Settings.Secure")
    @Proxy("getString")
    public static String getAndroidId(ContentResolver contentResolver, String s) {
        // Only the android_id lookup goes through the cache. Every other setting name falls
        // through to the unmodified call below.
        if("android_id".equals(s)){

            String key = "ANDROID_ID";
            final String defaultValue = "";
            Pair<Boolean, String> hasCache = PrivacyCache.getCacheState(key, defaultValue);
            // This is the pattern every hook below shares. The original is called only when
            // shouldCallOrigin allows it, and its result is saved under the cache state just read,
            // then returned as is. Otherwise the stored value is served, with the given default as
            // fallback.
            if (PrivacyCache.shouldCallOrigin(hasCache.first, key, defaultValue)) {
                String obj = (String) Origin.call();
                PrivacyCache.saveValue(key, obj, hasCache);
                return obj;
            }
            return PrivacyCache.readValue(key, defaultValue);

        }

        return (String) Origin.call();
    }



    /////////////////////////////////////////////// stack trace \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    @TargetClass(value = "com.galravan.photon.push.c.c")
    @Proxy("a")
    public static void logStackTrace(Context context){
        // Logs the current call stack each time the proxied method runs, then runs that method
        // unchanged.
        Log.e("testStack", "mmfile init!!!");
        Exception e = new Exception();
        e.printStackTrace();
        Origin.callVoid();
    }


    /////////////////////////////////////////////// wifi \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    @TargetClass(value = "android.net.wifi.WifiManager")
    @Proxy("getConnectionInfo")
    public WifiInfo getWifiConnectionInfo(){

        // Returns null whenever privacyModeEnabled() is false, without touching the cache or the
        // system, so callers must handle null.
        if (!AppApplication.instance.privacyModeEnabled()) {
            return null;
        }
        WifiInfo info = null;

        Pair<Boolean, WifiInfo> hasCache = PrivacyCache.getCacheState("KEY_WIFI_INFO", info);
        // The fresh result is not returned here. The value always comes back through
        // readParcelable, even right after a fresh call.
        if (PrivacyCache.shouldCallOrigin(hasCache.first, "KEY_WIFI_INFO", info)) {
            Object obj = Origin.call();
            PrivacyCache.saveParcelable("KEY_WIFI_INFO", (WifiInfo) obj, hasCache);
        }
        return PrivacyCache.readParcelable("KEY_WIFI_INFO", info);

    }


    /**
     * Wifi列表
     */
    @TargetClass(value = "android.net.wifi.WifiManager")
    @Proxy("getScanResults")
    public List<ScanResult> getScanResults() {

        List<ScanResult> origin = null;

        Pair<Boolean, List<ScanResult>> hasCache = PrivacyCache.getCacheState("WIFI_SCAN_RESULT", origin);
        // Lists use saveList and readList, with null as the fallback.
        if (PrivacyCache.shouldCallOrigin(hasCache.first, "WIFI_SCAN_RESULT", origin)) {
            List<ScanResult> obj = (List<ScanResult>) Origin.call();
            PrivacyCache.saveList("WIFI_SCAN_RESULT", obj, hasCache);
            return obj;
        }
        return PrivacyCache.readList("WIFI_SCAN_RESULT", origin);
    }

    @TargetClass(value = "android.net.wifi.WifiInfo")
    @Proxy("getBSSID")
    public String getBssid() {

        String key = "WIFI_GET_BSSID";
        final String orgin = "";

        Pair<Boolean, String> hasCache = PrivacyCache.getCacheState(key, orgin);
        if (PrivacyCache.shouldCallOrigin(hasCache.first, key, orgin)) {
            String obj = (String) Origin.call();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.readValue(key, orgin);

    }

    @TargetClass(value = "android.net.wifi.WifiInfo")
    @Proxy("getRssi")
    public int getRssi() {

        String key = "WIFI_GET_RSSI";
        // This is boxed so it fits the generic cache calls, and it is unboxed to int on return.
        final Integer origin = 0;

        Pair<Boolean, Integer> hasCache = PrivacyCache.getCacheState(key, origin);
        if (PrivacyCache.shouldCallOrigin(hasCache.first, key, origin)) {
            Integer obj = (Integer) Origin.call();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.readValue(key, origin);

    }

    @TargetClass(value = "android.net.wifi.WifiInfo")
    @Proxy("getSSID")
    public String getSsid() {

        String key = "WIFI_GET_SSID";
        final String origin = "";

        Pair<Boolean, String> hasCache = PrivacyCache.getCacheState(key, origin);
        if (PrivacyCache.shouldCallOrigin(hasCache.first, key, origin)) {
            String obj = (String) Origin.call();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.readValue(key, origin);
    }


    ////////////////////////////////////////////////////// telephone \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    @TargetClass(value = "android.telephony.SubscriptionManager")
    @Proxy("getActiveSubscriptionInfoList")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public List<SubscriptionInfo> getActiveSubscriptions() {

        List<SubscriptionInfo> origin = null;
        String key = "ACTIVE_SUBSCRIPTION_INFO_LIST";

        Pair<Boolean, List<SubscriptionInfo>> hasCache = PrivacyCache.getCacheState(key, origin);
        if (PrivacyCache.shouldCallOrigin(hasCache.first, key, origin)) {
            List<SubscriptionInfo> obj = (List<SubscriptionInfo>) Origin.call();
            PrivacyCache.saveList(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.readList(key, origin);
    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getCellLocation")
    public CellLocation getCellLocation() {

        String key = "CELL_LOCATION";
        CellLocation orgin = null;

        Pair<Boolean, CellLocation> hasCache = PrivacyCache.getCacheState(key, orgin);
        if (PrivacyCache.shouldCallOrigin(hasCache.first, key, orgin)) {
            CellLocation obj = (CellLocation) Origin.call();
            // CellLocation has its own save and read pair, separate from the value, list and
            // parcelable ones.
            PrivacyCache.saveCellLocation(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.readCellLocation(key, orgin);

    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getDeviceId")
    @SuppressLint("HardwareIds")
    public String getDeviceId() {

        String key = "DEVICE_ID";
        String origin = "";

        Pair<Boolean, String> hasCache = PrivacyCache.getCacheState(key, origin);
        if (PrivacyCache.shouldCallOrigin(hasCache.first, key, origin)) {
            String obj = (String) Origin.call();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.readValue(key, origin);

    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getDeviceId")
    @SuppressLint("HardwareIds")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public String getDeviceIdForSlot(int slot){

        // There is one entry per slot, so slot 1 is cached as "DEVICE_ID_1", apart from the
        // no-argument "DEVICE_ID" entry.
        String key = "DEVICE_ID_" + slot;
        String origin = "";

        Pair<Boolean, String> hasCache = PrivacyCache.getCacheState(key, origin);
        if (PrivacyCache.shouldCallOrigin(hasCache.first, key, origin)) {
            String obj = (String) Origin.call();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.readValue(key, origin);

    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getImei")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public String getImei(){

        String key = "IMEI";
        String origin = "";

        Pair<Boolean, String> hasCache = PrivacyCache.getCacheState(key, origin);
        if (PrivacyCache.shouldCallOrigin(hasCache.first, key, origin)) {
            String obj = (String) Origin.call();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.readValue(key, origin);

    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getImei")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public String getImeiForSlot(int slot){

        // Slot 0 is cached as "IMEI_0", separate from the plain "IMEI" entry.
        String key = "IMEI_" + slot;
        String origin = "";

        Pair<Boolean, String> hasCache = PrivacyCache.getCacheState(key, origin);
        if (PrivacyCache.shouldCallOrigin(hasCache.first, key, origin)) {
            String obj = (String) Origin.call();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.readValue(key, origin);

    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getMeid")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public String getMeid() {

        String key = "MEID";
        String origin = "";

        Pair<Boolean, String> hasCache = PrivacyCache.getCacheState(key, origin);
        if (PrivacyCache.shouldCallOrigin(hasCache.first, key, origin)) {
            String obj = (String) Origin.call();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.readValue(key, origin);

    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getMeid")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public String getMeidForSlot(int slot) {
        // Slot 2 is cached as "MEID_2", separate from the plain "MEID" entry.
        String key = "MEID_" + slot;
        String origin = "";

        Pair<Boolean, String> hasCache = PrivacyCache.getCacheState(key, origin);
        if (PrivacyCache.shouldCallOrigin(hasCache.first, key, origin)) {
            String obj = (String) Origin.call();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.readValue(key, origin);

    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getSimSerialNumber")
    @SuppressLint("HardwareIds")
    public String getSimSerialNumber() {

        String key = "SIM_SERIAL_NUMBER";
        String origin = "";

        Pair<Boolean, String> hasCache = PrivacyCache.getCacheState(key, origin);
        if (PrivacyCache.shouldCallOrigin(hasCache.first, key, origin)) {
            String obj = (String) Origin.call();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.readValue(key, origin);

    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getSubscriberId")
    @SuppressLint("HardwareIds")
    public String getSubscriberId() {

        String key = "SUBSCRIBER_ID";
        String origin = "";

        Pair<Boolean, String> hasCache = PrivacyCache.getCacheState(key, origin);
        if (PrivacyCache.shouldCallOrigin(hasCache.first, key, origin)) {
            String obj = (String) Origin.call();
            PrivacyCache.saveValue(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.readValue(key, origin);

    }

    ////////////////////////////////////////////////// location \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    @TargetClass(value = "android.location.LocationManager")
    @Proxy("getLastKnownLocation")
    public Location getLastKnownLocation(String locationProvider) {

        // There is one entry per provider: "gps" gives "LAST_KNOWN_LOCATION_gps", and a null
        // provider gives "LAST_KNOWN_LOCATION_null".
        String key = "LAST_KNOWN_LOCATION_" + locationProvider;
        Location origin = null;

        Pair<Boolean, Location> hasCache = PrivacyCache.getCacheState(key, origin);
        if (PrivacyCache.shouldCallOrigin(hasCache.first, key, origin)) {
            Location obj = (Location) Origin.call();
            PrivacyCache.saveParcelable(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.readParcelable(key, origin);
    }

    @TargetClass(value = "android.telephony.TelephonyManager")
    @Proxy("getAllCellInfo")
    public List<CellInfo> getAllCellInfo() {

        String key = "ALL_CELL_INFO";
        List<CellInfo> origin = null;

        Pair<Boolean, List<CellInfo>> hasCache = PrivacyCache.getCacheState(key, origin);
        if (PrivacyCache.shouldCallOrigin(hasCache.first, key, origin)) {
            List<CellInfo> obj = (List<CellInfo>) Origin.call();
            PrivacyCache.saveList(key, obj, hasCache);
            return obj;
        }
        return PrivacyCache.readList(key, origin);

    }

    ////////////////////////////////////////////// clipboard  \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    @TargetClass(value = "android.content.ClipboardManager")
    @Proxy("hasPrimaryClip")
    public boolean hasPrimaryClip() {

        // This short-circuits: when the clipboard may not be read, the original is never called
        // and false is returned.
        final boolean origin = PrivacyCache.canReadClipboard(AppApplication.instance);
        return origin && (Boolean) Origin.call();

    }

    ///////////////////////////////////////////// network \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    @TargetClass(value = "java.net.NetworkInterface")
    @Proxy("getHardwareAddress")
    public byte[] getHardwareAddress(){

        // The key uses the interface's string form, so each interface gets its own cached address.
        final String key = "HARDWARE_ADDRESS_" + This.get();

        byte[] data = null;
        Pair<Boolean, byte[]> hasCache = PrivacyCache.getCacheState(key, data);
        if (PrivacyCache.shouldCallOrigin(hasCache.first, key, data)) {

            // If the original throws, null is returned and nothing is saved for this key.
            try {
                data = (byte[]) Origin.callThrowOne();
                PrivacyCache.saveValue(key, (byte[]) data, hasCache);
                return data;
            } catch (Exception e ) {
                return null;
            }
        }
        return PrivacyCache.readValue(key, data);

    }

    /////////////////////////////////////////////// activity \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    @TargetClass(value = "android.app.ActivityManager")
    @Proxy("getRunningTasks")
    public List<ActivityManager.RunningTaskInfo> getRunningTasks(int maxNum){

        // Running tasks are never reported.
        return null;

    }

}
