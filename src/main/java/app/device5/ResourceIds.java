/*
 * Exposes the toast layout and its text view id under two spellings each; both constants of a pair
 * hold the same R value.
 */
package app.device5;

import com.pelrotia.lovesnail.R;

/** The toast layout that CustomToast inflates. */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class LayoutIds {
        public static final int toastLayout = R.layout.toast;
        public static final int TOAST_LAYOUT = R.layout.toast;
    }

    public static final class ViewIds {
        public static final int toastText = R.id.toast_text;
        public static final int TOAST_TEXT = R.id.toast_text;
    }
}
