/*
 * Tracks in private shared preferences whether the privacy policy dialog has been shown. The
 * policy counts as needed only while that flag is unset and the user is not logged in.
 * `setPolicyShown` writes the flag.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.pelrotia.lovesnail.ui.login.UserManager;

public class PrivacyPrefs {
    final private static String PREF_NAME = "privacy_sp_config";
    final private static String PREF_KEY_SHOWN ="has_show_privacy_policy_dlg";
    public static boolean isPolicyNeeded(Context c) {
        return !c.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE)
                .getBoolean(PREF_KEY_SHOWN, false)
                && !UserManager.Companion.getInstanceDelegate().isLogin();
    }
    public static void setPolicyShown(Context c, boolean shown) {
        SharedPreferences.Editor editor =
                c.getSharedPreferences(PREF_NAME, Activity.MODE_PRIVATE).edit();
        editor.putBoolean(PREF_KEY_SHOWN,shown);
        // `apply()` updates the in-memory preferences at once and writes to disk in the
        // background, so a later `isPolicyNeeded` sees the new value right away.
        editor.apply();
    }
}
