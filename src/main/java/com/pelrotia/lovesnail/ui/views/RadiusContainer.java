package com.pelrotia.lovesnail.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A container drawn on a filled round-cornered background; its children are clipped to the
 * corners. The fill colour and the corner radius can be changed at run time.
 */
public class RadiusContainer extends LinearLayout {

    private static final int DEFAULT_RADIUS_DP = 12;

    private final GradientDrawable background = new GradientDrawable();

    public RadiusContainer(Context context) {
        this(context, null);
    }

    public RadiusContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(Color.TRANSPARENT);
        background.setCornerRadius(DEFAULT_RADIUS_DP * getResources().getDisplayMetrics().density);
        setBackground(background);
        setClipToOutline(true);
    }

    /** Sets the fill colour and keeps the radius. */
    public void setBgColor(int color) {
        background.setColor(color);
        invalidate();
    }

    /** Sets the fill colour and the corner radius in pixels. */
    public void setFillColor(int color, int radius) {
        background.setColor(color);
        background.setCornerRadius(radius);
        setBackground(background);
        invalidateOutline();
        invalidate();
    }

    public void setColorAndRadius(int color, int radius) {
        setFillColor(color, radius);
    }
}
