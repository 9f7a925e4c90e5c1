/*
 * Static replacements for WifiManager.getConnectionInfo, WifiInfo.getBSSID and WifiInfo.getSSID,
 * marked for Lancet with @TargetClass and @Proxy. Each one asks PrivacyCache whether a fresh
 * system read is allowed. If so, it reads from the system and stores the result; otherwise it
 * returns the cached value.
 */
package com.galravan.photon.im.support;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Pair;

import com.pelrotia.lovesnail.AppApplication;

import app.cache.PrivacyCache;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * wifi网络信息隐私代理
 */
public class WifiPrivacyProxy {

  /**
   * Private so the class is used only through its static methods.
   */
  private WifiPrivacyProxy() {

  }

  @TargetClass("android.net.wifi.WifiManager")
  @Proxy("getConnectionInfo")
  public static WifiInfo proxyGetConnectionInfo(WifiManager wifiManager) {
    // Without privacy consent it returns null without touching the system or the cache.
    if (!AppApplication.instance.hasPrivacyConsent()) {
      return null;
    }

    Pair cross = PrivacyCache.shouldRetrieve("KEY_WIFI_INFO", null);
    if (PrivacyCache.allowsRetrieval((Boolean) cross.first, "KEY_WIFI_INFO", null)) {
      PrivacyCache.saveObject("KEY_WIFI_INFO",
          wifiManager.getConnectionInfo(), cross);
    }
    // Always answers from the cache, even right after a fresh read, whereas the BSSID and SSID
    // methods return a freshly read value directly.
    return PrivacyCache.getObject("KEY_WIFI_INFO", null);
  }

  @TargetClass("android.net.wifi.WifiInfo")
  @Proxy("getBSSID")
  public static String proxyGetBssid(WifiInfo wifiInfo) {
    // "" is the default used by PrivacyCache for this key.
    Pair cross = PrivacyCache.shouldRetrieve("WIFI_GET_BSSID", "");
    if (PrivacyCache.allowsRetrieval((Boolean) cross.first, "WIFI_GET_BSSID", "")) {
      String bssid = wifiInfo.getBSSID();
      PrivacyCache.saveValue("WIFI_GET_BSSID", bssid, cross);
      return bssid;
    } else {
      return PrivacyCache.getValue("WIFI_GET_BSSID", "");
    }
  }

  @TargetClass("android.net.wifi.WifiInfo")
  @Proxy("getSSID")
  public static String proxyGetSsid(WifiInfo wifiInfo) {
    Pair cross = PrivacyCache.shouldRetrieve("WIFI_GET_SSID", "");
    if (PrivacyCache.allowsRetrieval((Boolean) cross.first, "WIFI_GET_SSID", "")) {
      String ssid = wifiInfo.getSSID();
      PrivacyCache.saveValue("WIFI_GET_SSID", ssid, cross);
      return ssid;
    } else {
      return PrivacyCache.getValue("WIFI_GET_SSID", "");
    }
  }
}
