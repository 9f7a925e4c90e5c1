/*
 * The setters store the radius, border width and colour and redraw. onDraw clips the image to a
 * round rect over the whole view, restores the canvas, then strokes the border on top. A zero
 * radius gives square corners; a zero width draws no border.
 */
package com.pelrotia.lovesnail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view with round corners and an optional border along them. */
public class RoundedImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cornerRadius;
    private float borderWidth;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Set again each draw because the border step below insets this shared rect.
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            float half = borderWidth / 2f;
            // A stroke is centred on its path, so insetting by half the width keeps the border
            // inside the view: width 4 on a 100 by 100 view strokes 2..98 and covers 0..100.
            rect.inset(half, half);
            borderPaint.setStrokeWidth(borderWidth);
            // The border radius shrinks by the same half width to follow the clipped corner:
            // radius 10 with width 4 gives 8; a radius below half the width clamps to 0.
            float r = Math.max(0, cornerRadius - half);
            canvas.drawRoundRect(rect, r, r, borderPaint);
        }
    }
}
