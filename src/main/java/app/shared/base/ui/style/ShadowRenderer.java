package app.shared.base.ui.style;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** Draws a shadow drawable around a view's bounds. */
public class ShadowRenderer {
    private Drawable drawable;

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    /** Draws the shadow over the given size, grown by the drawable's padding. */
    public void draw(Canvas canvas, int width, int height) {
        if (drawable == null) {
            return;
        }
        android.graphics.Rect pad = new android.graphics.Rect();
        drawable.getPadding(pad);
        drawable.setBounds(-pad.left, -pad.top, width + pad.right, height + pad.bottom);
        drawable.draw(canvas);
    }
}
