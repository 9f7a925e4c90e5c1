/*
 * Static helpers that hide, show or toggle the soft keyboard through the activity's
 * InputMethodManager. The show variants first make the target view focusable and focused, because
 * the input method serves only the focused view. The receiver variants pass an optional
 * ResultReceiver that receives the input method's result.
 */
package app.browser.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardUtil {
    public static void hideKeyboardFromFocus(Activity act) {
        View currentFocusView = act.getCurrentFocus();
        // With no focused view there is no window token to hide from, so nothing happens.
        if (null != currentFocusView) {
            hideSoftInput(act, currentFocusView.getWindowToken());
        }
    }

    public static void hideSoftInput(Activity act, IBinder windowToken) {
        hideSoftInputWithReceiver(act, windowToken, null);
    }

    public static void hideSoftInputWithReceiver(Activity act, IBinder windowToken, ResultReceiver receiver) {
        InputMethodManager imm = (InputMethodManager) act
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0, receiver);
    }

    public static void showSoftInput(Activity act, View focusView) {
        showSoftInputWithReceiver(act, focusView, null);
    }

    public static void showSoftInputWithReceiver(Activity act, View focusView, ResultReceiver receiver) {
        focusView.setFocusable(true);
        focusView.setFocusableInTouchMode(true);
        focusView.requestFocus();
        InputMethodManager imm = (InputMethodManager) act
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request that the system may ignore, unlike the SHOW_FORCED
        // request in forceShowSoftInput.
        imm.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT, receiver);
    }

    public static void forceShowSoftInput(Activity act, View focusView) {
        focusView.setFocusable(true);
        focusView.setFocusableInTouchMode(true);
        focusView.requestFocus();
        InputMethodManager imm = (InputMethodManager) act
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(focusView, InputMethodManager.SHOW_FORCED, null);
    }

    public static void toggleSoftInput(Activity act) {
        InputMethodManager imm = (InputMethodManager) act
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Switches between shown and hidden. A show is implicit, and a hide uses HIDE_NOT_ALWAYS,
        // so a keyboard opened with SHOW_FORCED is not hidden by this call.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
