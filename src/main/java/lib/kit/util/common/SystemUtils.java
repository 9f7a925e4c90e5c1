package lib.kit.util.common;

/**
 * Checks on the system the app runs in.
 */
public final class SystemUtils {
    private SystemUtils() {
    }

    /**
     * True when the Google Maps library is on the device (a Google-services device).
     */
    public static boolean hasGoogleMaps() {
        try {
            Class.forName("com.google.android.maps.MapActivity");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
