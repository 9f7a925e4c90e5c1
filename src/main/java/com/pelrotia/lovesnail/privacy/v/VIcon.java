/*
 * Square icon view whose edge comes from a numbered style. The constructor reads iconStyle,
 * setIconStyle turns it into a size through DensityUtils.dp, and onMeasure builds a square from
 * the width constraint alone. A missing or unknown style gives size 0, so the view measures like a
 * plain image view. FIT_CENTER keeps the image inside the square.
 */
package com.pelrotia.lovesnail.privacy.v;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.utils.DensityUtils;
import app.shared.base.ui.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VIcon extends VBaseIcon {

    public VIcon(Context context) {
        this(context, null);
    }

    public VIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Edge of the square in pixels; 0 falls back to the superclass measurement.
     */
    private int iconSize = 0;

    public VIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VIcon, defStyleAttr, 0);
            // defStyleAttr lets a theme style supply iconStyle; a missing attribute yields 0.
            int style = typedArray.getInt(R.styleable.VIcon_iconStyle, 0);
            typedArray.recycle();
            setIconStyle(style);
        }
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (iconSize == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The height spec is ignored. With iconSize 48: EXACTLY 100 gives 100x100, AT_MOST 40
            // gives 40x40, AT_MOST 60 gives 48x48, and UNSPECIFIED gives 48x48.
            int size, wsize = MeasureSpec.getSize(widthMeasureSpec);
            switch (MeasureSpec.getMode(widthMeasureSpec)) {
                case MeasureSpec.EXACTLY:
                    size = wsize;
                    break;
                case MeasureSpec.AT_MOST:
                    size = iconSize < wsize ? iconSize : wsize;
                    break;
                case MeasureSpec.UNSPECIFIED:
                    size = iconSize;
                    break;
                default:
                    size = 0;
                    break;
            }
            setMeasuredDimension(size, size);
        }
    }

    /**
     * Styles 1 to 9 map to 12, 16, 24, 32, 40, 48, 56, 64 and 72 dp, and any other value gives 0.
     * Only the field changes, so the new size is used at the next measure pass.
     */
    public void setIconStyle(@IconStyle int style) {
        switch (style) {
            case IconStyle.STYLE_1:
                iconSize = DensityUtils.dp(12f);
                break;
            case IconStyle.STYLE_2:
                iconSize = DensityUtils.dp(16f);
                break;
            case IconStyle.STYLE_3:
                iconSize = DensityUtils.dp(24f);
                break;
            case IconStyle.STYLE_4:
                iconSize = DensityUtils.dp(32f);
                break;
            case IconStyle.STYLE_5:
                iconSize = DensityUtils.dp(40f);
                break;
            case IconStyle.STYLE_6:
                iconSize = DensityUtils.dp(48f);
                break;
            case IconStyle.STYLE_7:
                iconSize = DensityUtils.dp(56f);
                break;
            case IconStyle.STYLE_8:
                iconSize = DensityUtils.dp(64f);
                break;
            case IconStyle.STYLE_9:
                iconSize = DensityUtils.dp(72f);
                break;
            default:
                iconSize = 0;
                break;
        }
    }

    /**
     * Source-only annotation whose values match the integers read from the iconStyle attribute.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IconStyle {
        int STYLE_1 = 1;
        int STYLE_2 = 2;
        int STYLE_3 = 3;
        int STYLE_4 = 4;
        int STYLE_5 = 5;
        int STYLE_6 = 6;
        int STYLE_7 = 7;
        int STYLE_8 = 8;
        int STYLE_9 = 9;
    }

}
