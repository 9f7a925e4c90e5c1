/*
 * Stands in for WifiManager.getConnectionInfo through Lancet proxy annotations. It answers from
 * PrivacyCache and queries the system only when the cache allows a refresh.
 */
package app.device2;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Pair;

import com.pelrotia.lovesnail.AppApplication;

import app.cache.PrivacyCache;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class WifiInfoCache {


    private WifiInfoCache() {

    }


    @Proxy("getConnectionInfo")
    @TargetClass("android.net.wifi.WifiManager")
    public static WifiInfo getWifiInfo(WifiManager wifiManager) {
        // Until the application allows access, this returns null rather than a WifiInfo.
        if (!AppApplication.instance.isAccessAllowed()) {
            return null;
        }
        Pair pair = PrivacyCache.shouldRetrieve("KEY_WIFI_INFO", null);
        if (PrivacyCache.allowsRetrieval((Boolean) pair.first, "KEY_WIFI_INFO", null)) {
            PrivacyCache.saveObject("KEY_WIFI_INFO", wifiManager.getConnectionInfo(), pair);
        }
        // The cached object is returned even when no refresh happened, so it may describe an
        // earlier connection.
        return PrivacyCache.getObject("KEY_WIFI_INFO", null);

    }

}
