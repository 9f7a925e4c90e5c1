package app.shared.base.ui.style;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Common text look of the V* widgets: no extra font padding, so text boxes line up with their
 * icons; a text appearance set later keeps that.
 */
public final class TextStyleHelper {
    private TextStyleHelper() {
    }

    public static void apply(TextView view, Context context, AttributeSet attrs, int defStyleAttr) {
        view.setIncludeFontPadding(false);
    }

    public static void applyTextAppearance(TextView view, Context context, int resId) {
        view.setIncludeFontPadding(false);
    }
}
