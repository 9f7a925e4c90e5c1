/*
 * Stands in for WifiManager.getConnectionInfo wherever the Proxy and TargetClass annotations
 * redirect that call. It returns null until the app reports that privacy terms are agreed, and
 * afterwards it reads through PrivacyCache.
 */
package device.info;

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

    @Proxy("getConnectionInfo")
    @TargetClass("android.net.wifi.WifiManager")
    public static WifiInfo getConnectionInfo(WifiManager wifiManager) {
        WifiInfo defaultValue = null;
        if (AppApplication.instance.isPrivacyAgreed()) {
            String caller = "KEY_WIFI_INFO";
            Pair shouldRetrieve = PrivacyCache.shouldRetrieve(caller, defaultValue);
            if (PrivacyCache.allowsRetrieval((Boolean) shouldRetrieve.first, caller, defaultValue)) {
                // When PrivacyCache allows a fresh read, the live WifiInfo is stored first. Either
                // way, the result is then taken from the cache.
                PrivacyCache.saveObject(caller, wifiManager.getConnectionInfo(), shouldRetrieve);
            }
            // null is passed as the default here, so no cached object means a null result.
            defaultValue = PrivacyCache.getObject(caller, defaultValue);
        }
        return defaultValue;
    }
}
