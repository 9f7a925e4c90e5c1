/*
 * Reads two device-side values for the player from Android: the secure ANDROID_ID setting and the
 * app's "CHANNEL" manifest meta-data. Both methods turn a missing value into an empty string, so
 * callers can concatenate the results without null checks.
 */
package video.player.base;

import android.content.Context;
import android.provider.Settings;

/** Device and channel values the player reports. */
public final class AppParams {
    private AppParams() {
    }

    public static String getDeviceId(Context context) {
        // The setting can come back null, which is mapped to an empty string below.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The manifest meta-data "CHANNEL", or "" when absent. */
    public static String getChannel(Context context) {
        try {
            android.os.Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            String channel = meta == null ? null : meta.getString("CHANNEL");
            return channel == null ? "" : channel;
        } catch (Exception e) {
            return "";
        }
    }
}
