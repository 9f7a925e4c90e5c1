package app.net.util;

import android.content.Context;
import android.text.TextUtils;

import app.util2.PermissionUtils;

/** Permission checks of the device-report code. */
public final class PermissionUtil {
    /** Whether the phone-state reads (IMEI, MEID) may run at all; the hooks they go through check the privacy consent. */
    public static volatile boolean enabled = true;

    private PermissionUtil() {
    }

    public static boolean hasPermission(Context context, String permission) {
        if (context == null || TextUtils.isEmpty(permission)) {
            return false;
        }
        return PermissionUtils.hasPermission(context, permission);
    }
}
