/*
 * Draws a badge: a filled circle centred in the bounds, with the count's digits centred on it in a
 * text size tied to the radius. Colour, count and alpha changes call invalidateSelf so the
 * drawable's callback redraws it. The colour filter goes to both paints, so the dot and the digits
 * change together.
 */
package app.common.ui.kit.view.redpoint;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A red point drawn in its bounds (the largest circle that fits), optionally with a count in it;
 * a count above 99 shows as "99+".
 */
public class Dispatcher extends Drawable {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    public Dispatcher() {
        dotPaint.setColor(0xFFFF3B30);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setColor(int color) {
        dotPaint.setColor(color);
        invalidateSelf();
    }

    /** 0 hides the number and leaves a plain point. */
    public void setCount(int count) {
        // Negative counts clamp to 0, so setCount(-3) draws a plain point.
        this.count = Math.max(0, count);
        invalidateSelf();
    }

    public int getCount() {
        return count;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        // Bounds of 40 by 30 give r = 15: a circle 30 across, centred in them.
        float r = Math.min(getBounds().width(), getBounds().height()) / 2f;
        canvas.drawCircle(cx, cy, r, dotPaint);
        if (count > 0) {
            // Text size follows the dot, so r = 15 gives a size of 16.5.
            textPaint.setTextSize(r * 1.1f);
            String text = count > 99 ? "99+" : String.valueOf(count);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting their half-sum moves the
            // baseline down until the glyphs' middle sits on cy.
            canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        dotPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        dotPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
