/*
 * Stands in for TelephonyManager.getDeviceId wherever the Proxy and TargetClass annotations
 * redirect that call, asking PrivacyCache whether a fresh system read is allowed before making
 * one.
 */
package device.info;

import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;
import android.util.Pair;

import app.cache.PrivacyCache;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class DeviceIdHook {
    private DeviceIdHook() {
    }

    @SuppressLint("HardwareIds")
    @Proxy("getDeviceId")
    @TargetClass("android.telephony.TelephonyManager")
    public static String getDeviceId(TelephonyManager telManager) {
        String caller = "DEVICE_ID";
        String dataInfo = "";
        // The pair's first element decides whether a live read may happen, and the whole pair goes
        // back with the saved value.
        Pair shouldRetrieve = PrivacyCache.shouldRetrieve(caller, dataInfo);
        if (PrivacyCache.allowsRetrieval((Boolean) shouldRetrieve.first, caller, dataInfo)) {
            String deviceId = telManager.getDeviceId();
            PrivacyCache.saveValue(caller, deviceId, shouldRetrieve);
            return deviceId;
        }
        // When no live read is allowed, the value PrivacyCache holds for this caller key is
        // returned instead.
        return PrivacyCache.getValue(caller, dataInfo);
    }
}
