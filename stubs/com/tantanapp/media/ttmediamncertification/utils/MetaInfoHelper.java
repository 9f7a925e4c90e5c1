/* Stand-in for the tantanapp face-certification SDK's MetaInfoHelper: the device meta info the face server asks for,
 * as JSON (brand, model, OS version, package). */
package com.tantanapp.media.ttmediamncertification.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class MetaInfoHelper {
    private MetaInfoHelper() {
    }

    public static String getMetaInfo(Context context) {
        JSONObject o = new JSONObject();
        try {
            o.put("deviceBrand", Build.BRAND);
            o.put("deviceModel", Build.MODEL);
            o.put("osVersion", Build.VERSION.RELEASE);
            o.put("appName", context == null ? "" : context.getPackageName());
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
