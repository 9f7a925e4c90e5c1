/*
 * Small static view helpers for dialogs.
 */
package app.cache;

import android.content.res.Resources;
import android.view.View;

/** Measures and view helpers of the common dialog. */
public final class UiUtils {
    private UiUtils() {
    }

    public static final class ViewUtils {
        private ViewUtils() {
        }

        public static int getScreenWidth() {
            // Reads the system resources, so no context is needed.
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }

        public static void setVisible(View view, boolean visible) {
            if (view != null) {
                // Hidden views take GONE and free their layout space; a null view is ignored.
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
