package lib.kit.core;

import android.os.Build;

/**
 * The device's model, OS version and build fingerprint, as the user-agent strings report them.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceFingerprint() {
        return Build.FINGERPRINT;
    }
}
