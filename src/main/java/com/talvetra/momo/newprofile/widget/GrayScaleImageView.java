/*
 * Shows an image desaturated to grayscale while a flag is on. The flag comes from a layout
 * attribute at construction or from setUseGrayScale at runtime. One zero-saturation filter is
 * built once and attached to the drawable itself, so the gray rendering belongs to that drawable
 * object.
 */
package com.talvetra.momo.newprofile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.config4.AppResources;

public class GrayScaleImageView extends ImageView {
    private ColorMatrixColorFilter colorFilter;
    /**
     * False unless the layout attribute sets it, so a view built in code starts in color.
     */
    private boolean useGrayScale;

    public GrayScaleImageView(Context context) {
        this(context, null);
    }

    public GrayScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrayScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                    AppResources.AttrIds.grayScaleAttrs, 0, 0);
            useGrayScale = a.getBoolean(AppResources.AttrIds.useGrayScaleAttr, false);
            a.recycle();
        }

        initColorFilter();
    }


    /**
     * Saturation 0 maps each pixel to its luminance, which removes color but keeps brightness.
     */
    private void initColorFilter() {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0f);
        colorFilter = new ColorMatrixColorFilter(cm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Only bitmap drawables get the filter here; other drawable types and null pass through
        // unchanged.
        if (useGrayScale && drawable != null && drawable instanceof BitmapDrawable) {
            if (colorFilter != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        super.setImageDrawable(drawable);
    }


    public void setUseGrayScale(boolean useGrayScale) {
        if (this.useGrayScale == useGrayScale) {
            return;
        }

        this.useGrayScale = useGrayScale;
        // With no drawable yet, only the flag is stored, and the next setImageDrawable applies it.
        if (getDrawable() == null || colorFilter == null) {
            return;
        }

        if (useGrayScale) {
            getDrawable().setColorFilter(colorFilter);
        } else {
            getDrawable().setColorFilter(null);
        }

        // Changing a drawable's filter does not redraw the view, so a redraw is requested.
        invalidate();
    }
}
