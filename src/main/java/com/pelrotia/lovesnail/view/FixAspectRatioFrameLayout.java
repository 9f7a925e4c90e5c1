/*
 * Measures its children at a size derived from a fixed aspect ratio, optionally clamping the
 * height between minCalHeight and maxCalHeight. The ratio and bounds come from XML attributes or
 * from setAspectRatio. An AspectRatioMeasurer is created only for a positive ratio, and without
 * one, measuring falls back to the base class.
 */
package com.pelrotia.lovesnail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.config4.AppResources;
import com.talvetra.momo.android.view.RoundCornerFrameLayout;
import ui.widget.util.AspectRatioMeasurer;

public class FixAspectRatioFrameLayout extends RoundCornerFrameLayout {

    private double aspectRatio;
    private int maxCalHeight;
    private int minCalHeight;
    private AspectRatioMeasurer aspectRatioHelper;


    public FixAspectRatioFrameLayout(Context context) {
        // This constructor reads no attributes, so the ratio stays 0 and measuring is left to the
        // base class.
        super(context);
    }

    public FixAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FixAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }



    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.styleable.FixAspectRatioFrameLayout);
        aspectRatio = ta.getFloat(0, 0);
        // A missing bound reads as -1, and a height bound applies only if it is positive.
        minCalHeight = ta.getDimensionPixelSize(2, -1);
        maxCalHeight = ta.getDimensionPixelSize(1, -1);
        ta.recycle();
        // The order check runs only when a maximum is set.
        if (maxCalHeight > 0 && minCalHeight > maxCalHeight) {
            throw new IllegalArgumentException("minCalHeight cannot be larger than maxCalHeight");
        } else {
            if (aspectRatio > 0)
                aspectRatioHelper = new AspectRatioMeasurer(aspectRatio);
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatioHelper != null) {
            aspectRatioHelper.measure(widthMeasureSpec, heightMeasureSpec);
            int newWidth = aspectRatioHelper.getMeasuredWidth();
            int newHeight = aspectRatioHelper.getMeasuredHeight();
            // Example: a measured height of 300 with maxCalHeight 240 becomes 240, while the width
            // is kept.
            if (minCalHeight > 0 && newHeight < minCalHeight) {
                newHeight = minCalHeight;
            }
            if (maxCalHeight > 0 && newHeight > maxCalHeight)
                newHeight = maxCalHeight;
            // 1073741824 is MeasureSpec.EXACTLY, so both sizes are passed as exact.
            super.onMeasure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.getMode(1073741824)), MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.getMode(1073741824)));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAspectRatio(double aspectRatio) {
        // Infinite, NaN, unchanged and non-positive ratios are ignored, so a non-positive value
        // cannot clear a ratio that is already set.
        if (Double.isInfinite(aspectRatio) || Double.isNaN(aspectRatio))
            return;
        if (this.aspectRatio == aspectRatio)
            return;
        if (aspectRatio > 0) {
            this.aspectRatio = aspectRatio;
            aspectRatioHelper = new AspectRatioMeasurer(aspectRatio);
            requestLayout();
        }
    }
}
