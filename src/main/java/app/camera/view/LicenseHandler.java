package app.camera.view;

import com.megvii.lv5.lib.jni.MegAuth;
import com.megvii.lv5.x2;

import org.json.JSONObject;

/**
 * Takes the licence server's answer: the licence in it is handed to the native licence check (MegAuth); only a licence
 * that check accepts is saved with its expiry and ends the init well. Anything else ends it with LICENSE_ERROR, a failed
 * request with NETWORK_ERROR.
 */
public class LicenseHandler {
    private final SdkContext state;
    private final String key;

    public LicenseHandler(SdkContext state, String key) {
        this.state = state;
        this.key = key;
    }

    public void onLicenceAnswer(String body) {
        String licence = "";
        try {
            licence = new JSONObject(body).optString("license", "");
        } catch (Exception ignored) {
        }
        long expiry = licence.isEmpty() ? 0L : MegAuth.nativeSetLicence(licence);
        if (expiry <= 0L) {
            state.fail(x2.LICENSE_ERROR);
            return;
        }
        if (state.appContext != null) {
            state.appContext.getSharedPreferences(PrefKeys.prefsName, 0).edit().putLong(PrefKeys.LICENSE_EXPIRY, expiry).apply();
        }
        state.succeed(expiry);
    }

    public void onRequestFailed(int status, String body) {
        state.fail(x2.NETWORK_ERROR);
    }
}
