/*
 * Draws one line of text with its own TextPaint, centered in its bounds, then shifted by an offset
 * and scaled about the bounds center. Intrinsic size comes from the paint's font metrics and the
 * measured text width, so BalloonDrawable can size the balloon before any bounds exist. The paint
 * setters change this drawable's paint and invalidate. notifyUpdated reports this drawable to the
 * listener that BalloonDrawable registers.
 */
package balloon.popup;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextDrawable extends Drawable {

    public CharSequence text;

    public TextPaint paint;

    public float scale = 1;

    public float offsetX;

    public float offsetY;

    private DismissCallback listener;

    public TextDrawable() {
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Font metrics put top above the baseline as a negative value, so e.g. top -20 and bottom 5
     * give 25; the result depends only on the paint, so empty text still has height.
     */
    private float getTextHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.bottom - metrics.top;
    }

    /**
     * Zero for null or empty text; only the plain string is measured, so spans are not taken into
     * account.
     */
    private float getTextWidth() {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }

        return paint.measureText(text.toString());
    }

    public int getHeight() {
        return getBounds().height();
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * The offset is applied first and the scale pivots on the bounds center, so a scale above 1
     * grows the text about its center.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        Rect bounds = getBounds();

        float textX = getTextX();
        float textY = getTextY();
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale, bounds.centerX(), bounds.centerY());
        canvas.drawText(text.toString(), textX, textY, paint);
        canvas.restore();
    }

    public float getScale() {
        return scale;
    }

    public CharSequence getText() {
        return text;
    }

    /**
     * Left edge that centers the measured text, e.g. bounds left 10 and width 200 with text 120
     * give 40 + 10 = 50; text wider than the bounds starts left of them.
     */
    public float getTextX() {
        Rect bounds = getBounds();
        float textWidth = getIntrinsicWidth();
        float left = bounds.left;
        return (bounds.width() - textWidth) / 2 + left;
    }

    @Override
    public @IntRange(from = 0, to = 255)
    int getAlpha() {
        return paint != null ? paint.getAlpha() : 255;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) getTextHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) getTextWidth();
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    /**
     * Baseline that centers the box from font top to bottom on the bounds center: with top -20 and
     * bottom 5 it is centerY + 7.5, so the box spans centerY - 12.5 to centerY + 12.5.
     */
    public float getTextY() {
        Rect bounds = getBounds();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return -fontMetrics.bottom + (fontMetrics.bottom - fontMetrics.top) / 2 + bounds.centerY();
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public int getWidth() {
        return getBounds().width();
    }

    /**
     * Two nulls are equal; otherwise the left side's equals decides, so a String and another
     * CharSequence type holding the same characters may compare unequal and the text is then
     * replaced.
     */
    public boolean isTextEqual(CharSequence left, CharSequence right) {
        return (left == null && right == null) || (left != null && left.equals(right));
    }

    /**
     * Hands this drawable to the listener's onDismissed, which BalloonDrawable treats as an update
     * from its text.
     */
    public void notifyUpdated() {
        if (listener != null) {
            listener.onDismissed(this);
        }
    }

    public void setListener(DismissCallback listener) {
        this.listener = listener;
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidateSelf();
    }

    public void setShader(Shader shader) {
        if (paint != null) {
            paint.setShader(shader);
        }
        invalidateSelf();
    }

    public void setStyle(Paint.Style style) {
        if (paint != null) {
            paint.setStyle(style);
        }
        invalidateSelf();
    }

    /**
     * Equal text is ignored, so no invalidate happens for it.
     */
    public void setText(CharSequence text) {
        if (isTextEqual(this.text, text)) {
            return;
        }

        this.text = text;
        invalidateSelf();
    }

    public void setFakeBold(boolean flag) {
        if (paint != null) {
            paint.setFakeBoldText(flag);
        }
        invalidateSelf();
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        if (paint != null) {
            paint.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (paint != null) {
            paint.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    public void setTextColor(int color) {
        if (paint != null) {
            paint.setColor(color);
        }
        invalidateSelf();
    }

    public void setTextSize(float textSize) {
        if (paint != null) {
            paint.setTextSize(textSize);
        }
        invalidateSelf();
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
        invalidateSelf();
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        invalidateSelf();
    }

    public void setXfermode(Xfermode mode) {
        if (paint != null) {
            paint.setXfermode(mode);
        }
        invalidateSelf();
    }

}
