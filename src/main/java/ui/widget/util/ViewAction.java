/*
 * Single-method callback that receives a View to act on.
 */
package ui.widget.util;

import android.view.View;

public interface ViewAction {
    void apply(View view);
}
