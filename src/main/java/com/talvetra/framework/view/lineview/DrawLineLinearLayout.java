/*
 * Linear layout that draws border lines on chosen sides over its children, using a BorderDrawer
 * built from the view's attributes in every constructor. setLineEdges chooses the sides and
 * requests a redraw, and setDrawLineEnabled switches the lines off or back on.
 */
package com.talvetra.framework.view.lineview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ui.border.BorderDrawer;

public class DrawLineLinearLayout extends LinearLayout {

    private BorderDrawer lineDrawer;

    /**
     * Starts enabled, so lines are drawn unless turned off.
     */
    private boolean drawLineEnabled = true;

    public DrawLineLinearLayout(Context context) {
        super(context);

        initLineDrawer(context,null);
    }

    public DrawLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLineDrawer(context,attrs);
    }

    public DrawLineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLineDrawer(context,attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawLineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initLineDrawer(context,attrs);
    }

    /**
     * Each constructor calls this after super, leaving lineDrawer set.
     */
    private void initLineDrawer(Context context, AttributeSet attrs) {
        lineDrawer = new BorderDrawer();
        lineDrawer.loadAttributes(context,attrs);
    }

    public void setLineEdges(boolean left, boolean top, boolean right, boolean bottom) {
        if (lineDrawer != null) {
            lineDrawer.setSides(left,top,right,bottom);
            // Redraws at once so the new sides show.
            invalidate();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children draw first, so the lines end up on top; dispatchDraw is used because a
        // ViewGroup without a background skips onDraw by default.
        super.dispatchDraw(canvas);
        if (lineDrawer != null && drawLineEnabled) {
            lineDrawer.drawBorders(this,canvas);
        }
    }

    /**
     * No invalidate here; the new setting applies from the next draw pass.
     */
    public void setDrawLineEnabled(boolean enabled) {
        drawLineEnabled = enabled;
    }
}
