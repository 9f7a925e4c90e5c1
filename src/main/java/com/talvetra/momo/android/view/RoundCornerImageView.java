/*
 * Draws an image through a MaskHelper whose path is a rounded rectangle sized to the view. The
 * path uses one radius for all corners, from the RoundCorner radius attribute or setCornerRadius,
 * or a per-corner array from setCornerRadii. It is rebuilt on each size change and by each radius
 * setter. Every draw goes through the helper, with a callback that runs the stock ImageView draw.
 */
package com.talvetra.momo.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config4.AppResources;
import ui.widget.util.MaskHelper;

/**
 * 可以设置圆角的ImageView
 */
public class RoundCornerImageView extends AppCompatImageView {

    private final MaskHelper clipper;

    @NonNull
    private final Path clipPath = new Path();
    @Nullable
    private MaskHelper.MaskCallback drawCallback;

    private float cornerRadius = 0;
    private float[] cornerRadii = new float[8];
    /**
     * Set only by setCornerRadii; while true, the array overrides cornerRadius.
     */
    private boolean hasPerCornerRadii;

    public RoundCornerImageView(Context context) {
        super(context);

        clipper = new MaskHelper();
        readAttributes(null);
    }
    
    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        clipper = new MaskHelper();
        readAttributes(attrs);
    }
    
    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        clipper = new MaskHelper();
        readAttributes(attrs);
    }
    
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.AttrIds.RoundCorner);
            cornerRadius = a.getDimensionPixelOffset(AppResources.AttrIds.RoundCorner_radius, 0);
            a.recycle();
        }

        // Built even without attributes, since draw always hands it to the helper.
        drawCallback = new MaskHelper.MaskCallback() {
            @Override
            public void drawContent(Canvas canvas) {
                RoundCornerImageView.super.draw(canvas);
            }
        };
    }
    
    private void updateClipPath(int width, int height) {
        clipPath.reset();
        if (hasPerCornerRadii) {
            clipPath.addRoundRect(new RectF(0, 0, width, height),
                    cornerRadii, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(new RectF(0, 0, width, height),
                    cornerRadius, cornerRadius, Path.Direction.CW);
        }
        clipper.setPath(clipPath);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void draw(Canvas canvas) {
        clipper.drawMask(canvas, drawCallback, false);
    }
    
    /**
     * The order is top-left, top-right, bottom-right, bottom-left. Each x radius is copied into
     * its y slot, so (8, 8, 0, 0) becomes {8,8,8,8,0,0,0,0}. All zeros clear hasPerCornerRadii,
     * and the single cornerRadius applies again.
     */
    public void setCornerRadii(int radiusTopLeft, int radiusTopRight, int radiusBottomRight, int radiusBottomLeft) {
        // cornerRadii can be null after setRadii(null).
        if (cornerRadii == null) cornerRadii = new float[8];
        cornerRadii[0] = radiusTopLeft;
        cornerRadii[2] = radiusTopRight;
        cornerRadii[4] = radiusBottomRight;
        cornerRadii[6] = radiusBottomLeft;

        for(int i = 1; i < cornerRadii.length; i += 2) {
            // Elliptical radii are not implemented
            cornerRadii[i] = cornerRadii[i - 1];
        }
        hasPerCornerRadii = (cornerRadii[0] != 0
                || cornerRadii[2] != 0
                || cornerRadii[4] != 0
                || cornerRadii[6] != 0);

        updateClipPath(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }
    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath(w, h);
    }
    
    /**
     * Has no visible effect while per-corner radii are active, since updateClipPath prefers the
     * array.
     */
    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        updateClipPath(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }
    
    /**
     * Keeps the caller's array by reference and neither rebuilds the path nor changes
     * hasPerCornerRadii. The values show only at the next path rebuild, and only while
     * hasPerCornerRadii is true.
     */
    public void setRadii(float[] radii) {
        cornerRadii = radii;
    }
}
