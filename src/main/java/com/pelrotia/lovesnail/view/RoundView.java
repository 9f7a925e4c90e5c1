/*
 * Clips its children to a rounded rectangle sized to the measured bounds, using either one uniform
 * radius or four per-corner radii read from styled attributes. The path is rebuilt on each
 * dispatchDraw, so each setter only stores its value and invalidates.
 */
package com.pelrotia.lovesnail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.core.config.Attrs;

public class RoundView extends RelativeLayout {

    private int radius;
    private int leftBottomRadius;
    private int leftTopRadius;
    private int rightBottomRadius;
    private int rightTopRadius;

    public RoundView(Context context) {
        this(context, null);
    }

    public RoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Every radius defaults to 0 when its attribute is absent.
     */
    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Attrs.Styleable.LB);
        radius = typedArray.getDimensionPixelSize(2, 0);
        leftTopRadius = typedArray.getDimensionPixelSize(1, 0);
        rightTopRadius = typedArray.getDimensionPixelSize(4, 0);
        rightBottomRadius = typedArray.getDimensionPixelSize(3, 0);
        leftBottomRadius = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
    }

    /**
     * A positive radius takes precedence and the four corner values are ignored. Only dispatchDraw
     * is overridden, so the clip applies to the children but not to this view's own background.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        if (radius > 0) {
            RectF rectF = new RectF(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        } else {
            RectF rectF = new RectF(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
            // The array holds x and y radii per corner in the order top-left, top-right,
            // bottom-right, bottom-left, as Path.addRoundRect expects.
            float[] radii = new float[8];
            radii[0] = leftTopRadius;
            radii[1] = leftTopRadius;
            radii[2] = rightTopRadius;
            radii[3] = rightTopRadius;
            radii[4] = rightBottomRadius;
            radii[5] = rightBottomRadius;
            radii[6] = leftBottomRadius;
            radii[7] = leftBottomRadius;
            path.addRoundRect(rectF, radii, Path.Direction.CW);
            // Only this branch installs a draw filter that adds anti-alias and bitmap-filter flags
            // to later drawing on this canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
        // The clip is set before super.dispatchDraw so every child is drawn inside it; with all
        // radii zero it is just the view rectangle.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both dimensions.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setLeftBottomRadius(int leftBottomRadius) {
        this.leftBottomRadius = leftBottomRadius;
        invalidate();
    }

    public void setLeftTopRadius(int leftTopRadius) {
        this.leftTopRadius = leftTopRadius;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setRightBottomRadius(int rightBottomRadius) {
        this.rightBottomRadius = rightBottomRadius;
        invalidate();
    }

    public void setRightTopRadius(int rightTopRadius) {
        this.rightTopRadius = rightTopRadius;
        invalidate();
    }

}
