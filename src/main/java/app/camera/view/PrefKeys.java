package app.camera.view;

/** Names of the liveness SDK's preferences. */
public final class PrefKeys {
    public static String prefsName = "meglive_data";
    public static final String LICENSE_EXPIRY = "license_expiry";

    private PrefKeys() {
    }
}
