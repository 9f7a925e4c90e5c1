/*
 * Builds a JSON object string of the device's brand, model, Android release and SDK level from
 * Build; its key order is unspecified because it comes from a HashMap.
 */
package app.probe;

import android.os.Build;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The device description sent with an app registration. */
final class DeviceInfo {
    private DeviceInfo() {
    }

    static String getInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("os", Build.VERSION.RELEASE);
        info.put("sdk", Build.VERSION.SDK_INT);
        return new JSONObject(info).toString();
    }
}
