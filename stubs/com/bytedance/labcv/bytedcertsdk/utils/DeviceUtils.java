/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the device id (ANDROID_ID). */
package com.bytedance.labcv.bytedcertsdk.utils;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getDeviceId(Context context) {
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
