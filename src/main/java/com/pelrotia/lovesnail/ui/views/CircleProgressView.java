/*
 * Replaces ProgressBar's drawing with a stroked ring whose colours, stroke widths and radius can
 * be changed at runtime. The size setters also request a layout because onMeasure depends on them.
 * Progress and max are read from the ProgressBar's own state at each draw.
 */
package com.pelrotia.lovesnail.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A determinate progress bar drawn as a ring: the whole circle in the normal bar's colour and
 * width, and the reached part (progress / max, clockwise from the top) in the reach bar's.
 */
public class CircleProgressView extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int normalBarColor = Color.parseColor("#EEEEEE");
    private int reachBarColor = Color.parseColor("#FF5A5F");
    private float normalBarSize;
    private float reachBarSize;
    private int radius;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        // The horizontal style gives a determinate bar, so getProgress and getMax hold the values
        // that the arc is drawn from.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float density = getResources().getDisplayMetrics().density;
        // Defaults are 3 dp strokes and a 16 dp radius; at density 3 that is 9 px and 48 px.
        normalBarSize = 3 * density;
        reachBarSize = 3 * density;
        radius = (int) (16 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setNormalBarColor(int color) {
        normalBarColor = color;
        invalidate();
    }

    public void setReachBarColor(int color) {
        reachBarColor = color;
        invalidate();
    }

    public void setNormalBarSize(float size) {
        normalBarSize = size;
        requestLayout();
        invalidate();
    }

    public void setReachBarSize(float size) {
        reachBarSize = size;
        requestLayout();
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the diameter plus the thicker stroke, half of which lies outside the circle on
        // each side: radius 48 and 9 px strokes give 105 px plus the horizontal padding. The
        // height asks for the same size.
        int size = (int) (2 * radius + Math.max(normalBarSize, reachBarSize))
                + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius shrinks to fit the view: in a 60 px square with 9 px strokes it becomes
        // min(48, 30 - 4.5) = 25.5, which keeps the stroke inside the bounds.
        float r = Math.min(radius, Math.min(cx, cy) - Math.max(normalBarSize, reachBarSize) / 2f);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setColor(normalBarColor);
        paint.setStrokeWidth(normalBarSize);
        canvas.drawCircle(cx, cy, r, paint);
        int max = getMax();
        // No arc is drawn at zero progress or when max is zero, which also avoids dividing by
        // zero.
        if (max > 0 && getProgress() > 0) {
            paint.setColor(reachBarColor);
            paint.setStrokeWidth(reachBarSize);
            // -90 degrees is the top; a progress of 25 out of 100 sweeps 90 degrees.
            canvas.drawArc(oval, -90, 360f * getProgress() / max, false, paint);
        }
    }
}
