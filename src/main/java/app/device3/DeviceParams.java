package app.device3;

import android.content.Context;

import org.json.JSONObject;

import app.device5.context.AppContext;

/**
 * The device details that DeviceInfoCollector's fingerprint report sends, read once per process:
 * the MAC, the DRM id, the Wi-Fi state, the serial and the IMEI (null where the system gives none).
 */
final class DeviceParams {
    static String hMumm;
    static String billiRiant;
    static String hWbup;
    static String tDeerre;
    static String appInfo;

    static {
        Context context = AppContext.getContext();
        hMumm = DeviceIdentifiers.getDeviceId(context);
        billiRiant = DeviceIdentifiers.getDrmId();
        JSONObject wifi = NetworkStateHelper.getWifiInfoJson(context);
        hWbup = wifi == null ? null : wifi.toString();
        tDeerre = DeviceIdentifiers.getSerial();
        appInfo = DeviceIdentifiers.getImei(context);
    }

    private DeviceParams() {
    }
}
