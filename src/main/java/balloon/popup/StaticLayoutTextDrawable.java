/*
 * Multi-line text drawable that wraps its text with a StaticLayout sized to its bounds width. The
 * layout is built lazily in draw and dropped whenever the text changes. The draw that builds it
 * paints nothing and reports the update through notifyUpdated instead; later draws paint the
 * layout clipped to the bounds. Until a layout exists, intrinsic size falls back to single-line
 * measurement.
 */
package balloon.popup;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class StaticLayoutTextDrawable extends TextDrawable {

    private StaticLayout layout;

    public StaticLayoutTextDrawable() {
    }

    /**
     * Widest line in pixels, e.g. lines of 80.5 and 120.2 give 120.2, which getIntrinsicWidth
     * truncates to 120.
     */
    private float getMaxLineWidth() {
        int lineCount = layout.getLineCount();
        float maxLineCount = 0;
        for (int i = 0; i < lineCount; i++) {
            maxLineCount = Math.max(layout.getLineWidth(i), maxLineCount);
        }
        return maxLineCount;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        Rect bounds = getBounds();
        if (layout == null) {
            // Width is fixed when the layout is built; later bounds changes keep this layout until
            // setText clears it.
            layout = new StaticLayout(text, paint, bounds.width(), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            notifyUpdated();
        } else {
            canvas.save();
            canvas.clipRect(bounds);
            canvas.translate(bounds.left, bounds.top);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return layout == null ? super.getIntrinsicHeight() : layout.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return layout == null ? super.getIntrinsicWidth() : (int) getMaxLineWidth();
    }

    @Override
    public void setText(CharSequence text) {
        if (isTextEqual(this.text, text)) {
            return;
        }

        if (text == null) {
            this.text = null;
            layout = null;
            invalidateSelf();
        } else {
            this.text = text;
            layout = null;
            invalidateSelf();
        }
    }

}
