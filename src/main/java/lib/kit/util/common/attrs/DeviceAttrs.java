package lib.kit.util.common.attrs;

import android.content.Context;
import android.os.Build;

import app.device5.context.AppContext;

/**
 * Short device attributes for user agents and reports: manufacturer, brand, device and hardware,
 * and the market (installer) the app came from.
 */
public final class DeviceAttrs {
    private DeviceAttrs() {
    }

    public static String getAttributes() {
        return Build.MANUFACTURER + "|" + Build.BRAND + "|" + Build.DEVICE + "|" + Build.HARDWARE;
    }

    public static String read() {
        return getAttributes();
    }

    /**
     * The installing store's package, or "" when unknown (side-loaded or no context).
     */
    public static String getMarket() {
        try {
            Context context = AppContext.getContext();
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
