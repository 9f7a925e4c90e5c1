package app.device5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;

import app.device5.context.AppContext;

/** Device facts cached once read (model, OS version, maker) and window helpers by platform level. */
public class DeviceInfo {
    public static String manufacturer;
    public static String model;
    public static String osVersion;

    public static String getDeviceId() {
        return AppContext.getDeviceId();
    }

    /** The Wi-Fi MAC address the platform reports, "" when it cannot be read. */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacAddress() {
        try {
            WifiManager wm = (WifiManager) AppContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Dark status-bar text and icons when {@code darkMode}, light ones otherwise. */
    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        if (activity == null || activity.getWindow() == null) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Activity transition options exist from API 16 on. */
    public static boolean supportsActivityOptions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
