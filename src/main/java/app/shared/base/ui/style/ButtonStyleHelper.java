package app.shared.base.ui.style;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;

/**
 * Common look of the V* buttons: no check mark drawable, text centred unless the layout set a
 * gravity, clickable and focusable like a plain button.
 */
public final class ButtonStyleHelper {
    private ButtonStyleHelper() {
    }

    public static void apply(CompoundButton button, Context context, AttributeSet attrs, int defStyleAttr) {
        button.setButtonDrawable(null);
        boolean hasGravity = attrs != null
                && attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") != null;
        if (!hasGravity) {
            button.setGravity(Gravity.CENTER);
        }
        button.setClickable(true);
        button.setFocusable(true);
    }
}
