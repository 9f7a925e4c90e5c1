/*
 * Relative layout that draws border lines on chosen sides above its children, with a BorderDrawer
 * that every constructor configures from the view's attributes. setLineEdges sets the sides and
 * redraws, and setDrawLineEnabled turns line drawing on or off.
 */
package com.talvetra.framework.view.lineview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ui.border.BorderDrawer;

public class DrawLineRelativeLayout extends RelativeLayout {

    private BorderDrawer lineDrawer;

    /**
     * True by default, so the lines show unless turned off.
     */
    private boolean drawLineEnabled = true;

    public DrawLineRelativeLayout(Context context) {
        super(context);

        initLineDrawer(context,null);
    }

    public DrawLineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLineDrawer(context,attrs);
    }

    public DrawLineRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLineDrawer(context,attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawLineRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initLineDrawer(context,attrs);
    }

    /**
     * Runs in each constructor after super, so lineDrawer is ready before any draw.
     */
    private void initLineDrawer(Context context, AttributeSet attrs) {
        lineDrawer = new BorderDrawer();
        lineDrawer.loadAttributes(context,attrs);
    }

    public void setLineEdges(boolean left, boolean top, boolean right, boolean bottom) {
        if (lineDrawer != null) {
            lineDrawer.setSides(left,top,right,bottom);
            // Asks for a redraw so the changed sides appear.
            invalidate();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Lines follow the children so they are painted over them; a ViewGroup with no background
        // skips onDraw by default, so this hook is used instead.
        super.dispatchDraw(canvas);
        if (drawLineEnabled && lineDrawer != null) {
            lineDrawer.drawBorders(this,canvas);
        }
    }

    /**
     * Takes effect at the next draw, because it does not call invalidate.
     */
    public void setDrawLineEnabled(boolean enabled) {
        drawLineEnabled = enabled;
    }
}
