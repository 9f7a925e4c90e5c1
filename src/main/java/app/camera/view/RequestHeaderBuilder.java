/*
 * Describes the device for the SDK's requests: a map of token, brand, model, OS release and
 * package name, and a User-Agent naming the SDK version with the OS release and model.
 */
package app.camera.view;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/** The device description and User-Agent of the liveness SDK's requests. */
public class RequestHeaderBuilder {
    private final Context context;

    public RequestHeaderBuilder(Context context) {
        this.context = context;
    }

    public Map<String, Object> buildDeviceInfo(String bizToken) {
        Map<String, Object> m = new HashMap<>();
        m.put("biz_token", bizToken == null ? "" : bizToken);
        m.put("brand", Build.BRAND);
        m.put("model", Build.MODEL);
        m.put("os", "android " + Build.VERSION.RELEASE);
        // A null context gives an empty bundle id instead of failing.
        m.put("bundle_id", context == null ? "" : context.getPackageName());
        return m;
    }

    public String buildUserAgent() {
        return "MegLiveStill/5.7.2A (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
