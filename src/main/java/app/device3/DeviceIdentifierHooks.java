package app.device3;

import android.annotation.SuppressLint;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Pair;

import com.pelrotia.lovesnail.AppApplication;

import app.cache.PrivacyCache;

import java.net.NetworkInterface;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class DeviceIdentifierHooks {

    private DeviceIdentifierHooks() {
    }

    @TargetClass("android.net.wifi.WifiManager")
    @Proxy("getConnectionInfo")
    public static WifiInfo getWifiInfoCached(WifiManager pThis) {
        if (!AppApplication.instance.canAccessDeviceInfo()) return null;
        String key = "KEY_WIFI_INFO";
        Pair<Boolean, Boolean> pair = PrivacyCache.shouldRetrieve(key, null);
        Boolean willRetrieve = pair.first;

        if (PrivacyCache.allowsRetrieval(willRetrieve, key, null)) {
            PrivacyCache.saveObject(key, pThis.getConnectionInfo(), pair);
        }
        return PrivacyCache.getObject(key, null);
    }

    @TargetClass("android.telephony.TelephonyManager")
    @Proxy("getDeviceId")
    @SuppressLint("HardwareIds")
    public static String getDeviceIdCached(TelephonyManager pThis) {
        String key = "DEVICE_ID";
        Pair<Boolean, Boolean> pair = PrivacyCache.shouldRetrieve(key, "");
        if (PrivacyCache.allowsRetrieval(pair.first, key, "")) {
            String deviceId = pThis.getDeviceId();
            PrivacyCache.saveValue(key, deviceId, pair);
            return deviceId;
        }
        return PrivacyCache.getValue(key, "");
    }

    @TargetClass("java.net.NetworkInterface")
    @Proxy("getHardwareAddress")
    public static byte[] getHardwareAddressCached(NetworkInterface pThis) {
        String key = "HARDWARE_ADDRESS_" + pThis;
        Pair<Boolean, Boolean> pair = PrivacyCache.shouldRetrieve(key, null);
        if (PrivacyCache.allowsRetrieval(pair.first, key, null)) {
            try {
                 byte[] ret = pThis.getHardwareAddress();
                 PrivacyCache.saveValue(key, ret, pair);
                 return ret;
            } catch (Exception e) {
                return null;
            }
        }
        return PrivacyCache.getValue(key, null);
    }

    @TargetClass("android.telephony.TelephonyManager")
    @Proxy("getSubscriberId")
    @SuppressLint("HardwareIds")
    public static String getSubscriberIdCached(TelephonyManager pThis) {
        String key = "SUBSCRIBER_ID";
        Pair<Boolean, Boolean> pair = PrivacyCache.shouldRetrieve(key, "");
        if (PrivacyCache.allowsRetrieval(pair.first, key, "")) {
            String ret = pThis.getSubscriberId();
            PrivacyCache.saveValue(key, ret, pair);
            return ret;
        }
        return PrivacyCache.getValue(key, "");
    }
}
