/*
 * Frame layout that draws border lines on chosen sides on top of its children, through a
 * BorderDrawer that every constructor builds from the view's attributes. setLineEdges picks the
 * sides and redraws, and setDrawLineEnabled turns the lines on or off.
 */
package com.talvetra.framework.view.lineview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.border.BorderDrawer;

public class DrawLineFrameLayout extends FrameLayout {

    private BorderDrawer lineDrawer;

    /**
     * Lines are drawn by default until turned off.
     */
    private boolean drawLineEnabled = true;

    public DrawLineFrameLayout(@NonNull Context context) {
        super(context);

        initLineDrawer(context,null);
    }

    public DrawLineFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initLineDrawer(context,attrs);
    }

    public DrawLineFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLineDrawer(context,attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawLineFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initLineDrawer(context,attrs);
    }

    /**
     * Called by every constructor after super, so lineDrawer is set once construction ends.
     */
    private void initLineDrawer(Context context, AttributeSet attrs) {
        lineDrawer = new BorderDrawer();
        lineDrawer.loadAttributes(context,attrs);
    }

    public void setLineEdges(boolean left, boolean top, boolean right, boolean bottom) {
        if (lineDrawer != null) {
            lineDrawer.setSides(left,top,right,bottom);
            // Without invalidate the new sides would only appear at the next redraw that something
            // else triggers.
            invalidate();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // A ViewGroup skips onDraw by default when it has no background, so drawing here works
        // with or without one, and doing it after super puts the lines above the children.
        super.dispatchDraw(canvas);
        if (drawLineEnabled && lineDrawer != null) {
            lineDrawer.drawBorders(this,canvas);
        }
    }

    /**
     * This does not invalidate, so the change shows only on the next redraw.
     */
    public void setDrawLineEnabled(boolean enabled) {
        drawLineEnabled = enabled;
    }
}
