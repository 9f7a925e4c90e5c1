/*
 * A RelativeLayout that can draw a thin line along its bottom edge, on top of its children. When
 * inflated, XML attributes set whether the line shows and its color; otherwise it is hidden and
 * uses the theme's appbar line color. setShowBottomLine and toggleBottomLine switch the line at
 * runtime and redraw the view.
 */
package com.talvetra.framework.view.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.config4.AppResources;

public class CompatAppbarLayout extends RelativeLayout {
    private boolean showBottomLine = false;
    private Paint paint;
    /**
     * Set before the constructor body runs, so this is the color used when no attributes are
     * given.
     */
    private int bottomLineColor = getResources().getColor(AppResources.ThemeColors.appbarLineColor);

    public CompatAppbarLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    /**
     * Each constructor must call this, because dispatchDraw draws nothing while paint is null.
     */
    private void initAttributes(Context context, AttributeSet attributeSet) {

        if (attributeSet != null) {
            TypedArray array = context.obtainStyledAttributes(attributeSet, AppResources.AttrIds.compatAppbarLayout);
            showBottomLine = array.getBoolean(AppResources.AttrIds.compatAppbarLayoutShowBottomLine, showBottomLine);
            bottomLineColor = array.getColor(AppResources.AttrIds.compatAppbarLayoutBottomLineColor, getResources().getColor(AppResources.ThemeColors.appbarLineColor));
            array.recycle();
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bottomLineColor);
        paint.setStyle(Paint.Style.STROKE);

    }


    public void setShowBottomLine(boolean showBottomLine) {
        // Skips invalidate when the value is unchanged.
        if (this.showBottomLine == showBottomLine) return;

        this.showBottomLine = showBottomLine;
        invalidate();
    }

    public void toggleBottomLine() {
        setShowBottomLine(!showBottomLine);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the line stays on top, along the last pixel row.
        super.dispatchDraw(canvas);
        if (showBottomLine && paint != null) {
            canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight(), paint);
        }
    }

    public CompatAppbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }
}
