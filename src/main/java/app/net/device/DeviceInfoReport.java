/*
 * Assembles the device report as one flat JSON object: the caller's counters, ids, times and
 * version next to the platform's model, brand, OS release, SDK level and the package name,
 * returned as JSON text.
 */
package app.net.device;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the device-information report (MDevice.collect): the caller's counters and ids together
 * with the device's own model, OS and build data, as JSON text.
 */
public final class DeviceInfoReport {
    private DeviceInfoReport() {
    }

    public static String collectDeviceInfo(Context context, String unreadCount, String serverTime, String bundleId,
                                           String production, String connectCount, String nowTime, int version,
                                           Object extra) throws JSONException {
        JSONObject json = new JSONObject();
        // In org.json, putting a null value removes the key, so a null argument leaves its key out
        // instead of writing null.
        json.put("unread", unreadCount).put("server_time", serverTime).put("bundle_id", bundleId)
                .put("production", production).put("connect_count", connectCount).put("now", nowTime)
                .put("version", version).put("model", Build.MODEL).put("brand", Build.BRAND)
                .put("os", Build.VERSION.RELEASE).put("sdk", Build.VERSION.SDK_INT)
                .put("package", context.getPackageName());
        // extra is stored as its String.valueOf text, and only when it is non-null.
        if (extra != null) {
            json.put("extra", String.valueOf(extra));
        }
        return json.toString();
    }
}
