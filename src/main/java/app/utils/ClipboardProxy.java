/*
 * Through Lancet's Proxy and TargetClass annotations, calls to ClipboardManager.hasPrimaryClip are
 * replaced by this method, which only queries the clipboard while the app is in the foreground.
 */
package app.utils;

import android.content.ClipboardManager;

import com.pelrotia.lovesnail.AppApplication;

import app.cache.PrivacyCache;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class ClipboardProxy {

    private ClipboardProxy() {

    }

    @Proxy("hasPrimaryClip")
    @TargetClass("android.content.ClipboardManager")
    public static boolean hasPrimaryClipSafe(ClipboardManager manager) {
        // The foreground check reads PrivacyCache with the application instance; in the background
        // the result is false whatever the clipboard holds.
        if (PrivacyCache.isAppInForeground(AppApplication.app)) {
            return manager.hasPrimaryClip();
        }
        return false;
    }
}
