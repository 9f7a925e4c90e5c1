/*
 * Lays out children as a LinearLayout while clipping its drawing to a rounded rectangle with
 * per-corner radii, and can stroke a border over it. Radii and border width come from styled
 * attributes at construction and can be changed through the setters. updateClipHelper decides
 * whether a clip helper is needed, updateBorderPaint builds the stroke paint, and updatePaths
 * rebuilds the clip and border paths from the current size. draw routes the whole view through the
 * helper, while dispatchDraw strokes the border after the children.
 */
package com.pelrotia.lovesnail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.config.view.RoundClipHelper;

import app.core.config.Attrs;

public class RoundCornerLinearLayout extends LinearLayout {

    /**
     * Corner radii in pixels; zero leaves a corner square, and all four at zero with no border
     * turn clipping off.
     */
    private int topLeftRadius = 0;
    private int topRightRadius = 0;
    private int bottomLeftRadius = 0;
    private int bottomRightRadius = 0;

    private int borderWidth = 0;
    private int borderColor = Color.BLACK;
    @Nullable
    private Shader borderShader;

    /**
     * Both paths stay empty until updatePaths runs with a size, so no border is drawn before then.
     */
    @NonNull
    private final Path clipPath = new Path();
    @NonNull
    private final Path borderPath = new Path();
    @Nullable
    private Paint borderPaint;
    @Nullable
    private RoundClipHelper roundHelper;
    @Nullable
    private RoundClipHelper.DrawCallback drawCallback;

    public RoundCornerLinearLayout(Context context) {
        this(context, null);
    }

    public RoundCornerLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Each per-corner radius falls back to the value at index 0 when its own attribute is absent,
     * so one attribute can round every corner.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, Attrs.Styleable.CB);
        final int radiusDefault = ta.getDimensionPixelOffset(0, 0);
        topLeftRadius = ta.getDimensionPixelOffset(6, radiusDefault);
        topRightRadius = ta.getDimensionPixelOffset(7, radiusDefault);
        bottomLeftRadius = ta.getDimensionPixelOffset(3, radiusDefault);
        bottomRightRadius = ta.getDimensionPixelOffset(4, radiusDefault);

        borderWidth = ta.getDimensionPixelOffset(2, 0);
        borderColor = ta.getColor(1, Color.TRANSPARENT);
        ta.recycle();
        updateClipHelper();
        updateBorderPaint();
    }

    /**
     * Returns true when the view needs rounded clipping. With every radius zero and no border, the
     * helper and callback are dropped so draw falls back to the plain LinearLayout path. Existing
     * helper and callback objects are reused across calls.
     */
    private boolean updateClipHelper() {
        if (topLeftRadius == 0
                && topRightRadius == 0
                && bottomLeftRadius == 0
                && bottomRightRadius == 0
                && borderWidth <= 0) {
            roundHelper = null;
            drawCallback = null;
            return false;
        }
        // ViewGroups skip their own draw by default; clearing that flag makes the framework call
        // the draw override below.
        setWillNotDraw(false);
        if (roundHelper == null) {
            roundHelper = new RoundClipHelper();
        }
        if (drawCallback == null) {
            drawCallback = new RoundClipHelper.DrawCallback() {
                @Override
                public void drawContent(Canvas canvas) {
                    // Calls the superclass draw directly, since calling draw here would re-enter
                    // the override and recurse.
                    RoundCornerLinearLayout.super.draw(canvas);
                }
            };
        }
        return true;
    }

    /**
     * Rebuilds the paint on each call and returns whether a border will be drawn; a shader, when
     * set, wins over borderColor.
     */
    private boolean updateBorderPaint() {
        if (borderWidth > 0) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeJoin(Paint.Join.ROUND);
            borderPaint.setStrokeCap(Paint.Cap.ROUND);
            if (borderShader != null) {
                borderPaint.setShader(borderShader);
            } else {
                borderPaint.setColor(borderColor);
            }
            return true;
        } else {
            borderPaint = null;
            return false;
        }
    }

    private void updatePaths(int width, int height) {
        // Worked example: borderWidth 3 gives ceil(1.5) = 2, so a top-left radius of 10 clips at
        // 12, while a zero corner stays square in both paths.
        final int halfBorderWidth = (int) Math.ceil(borderWidth * 1f / 2);

        // The clip radii are widened by half the border so the stroke covers the clipped edge.
        final float clipLT = topLeftRadius > 0 ? topLeftRadius + halfBorderWidth : 0;
        final float clipRT = topRightRadius > 0 ? topRightRadius + halfBorderWidth : 0;
        final float clipRB = bottomRightRadius > 0 ? bottomRightRadius + halfBorderWidth : 0;
        final float clipLB = bottomLeftRadius > 0 ? bottomLeftRadius + halfBorderWidth : 0;

        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, width, height), new float[]{
                clipLT, clipLT,
                clipRT, clipRT,
                clipRB, clipRB,
                clipLB, clipLB,
        }, Path.Direction.CW);
        if (roundHelper != null) {
            roundHelper.setPath(clipPath);
        }

        float borderLT = topLeftRadius;
        float borderRT = topRightRadius;
        float borderRB = bottomRightRadius;
        float borderLB = bottomLeftRadius;

        // The stroke is centered on the path, so insetting the rectangle by half the width keeps
        // the whole line inside the view: with width 3 the rectangle runs from 1.5 to width minus
        // 1.5.
        final float borderP = borderWidth * 1f / 2f;

        borderPath.reset();
        borderPath.addRoundRect(new RectF(borderP, borderP, width - borderP, height - borderP), new float[]{
                borderLT, borderLT,
                borderRT, borderRT,
                borderRB, borderRB,
                borderLB, borderLB
        }, Path.Direction.CW);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the border stroke lands on top of them.
        super.dispatchDraw(canvas);
        if (borderPaint != null && !borderPath.isEmpty()) {
            canvas.drawPath(borderPath, borderPaint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // With a helper, the full draw, background included, runs through drawContent inside
        // drawClipped; without one the view draws as a plain LinearLayout.
        if (roundHelper != null) {
            roundHelper.drawClipped(canvas, drawCallback, RoundClipHelper.canClip(this));
        } else {
            super.draw(canvas);
        }
    }

    public void setRadius(int r) {
        setRadii(r, r, r, r);
    }

    public void setRadii(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        topLeftRadius = leftTop;
        topRightRadius = rightTop;
        bottomLeftRadius = leftBottom;
        bottomRightRadius = rightBottom;
        // Before layout the measured size is zero; onSizeChanged rebuilds the paths with the real
        // size later.
        if (updateClipHelper()) {
            updatePaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePaths(w, h);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        // Clearing the shader matters because updateBorderPaint prefers a shader over the color.
        borderShader = null;
        if (updateBorderPaint()) {
            updatePaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    public void setBorderShader(@Nullable Shader shader) {
        borderShader = shader;
        if (updateBorderPaint()) {
            updatePaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }

    /**
     * A width of zero removes the paint, so dispatchDraw skips the border.
     */
    public void setBorderWidth(@IntRange(from = 0) int borderWidth) {
        this.borderWidth = borderWidth;
        if (updateBorderPaint()) {
            updatePaths(getMeasuredWidth(), getMeasuredHeight());
        }
        invalidate();
    }
}
