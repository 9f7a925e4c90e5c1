/*
 * Text view that draws border lines on chosen sides over its text, using a BorderDrawer built from
 * the view's attributes in every constructor. setLineEdges picks the sides and redraws; unlike the
 * layout variants, there is no switch to turn the lines off.
 */
package com.talvetra.framework.view.lineview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import ui.border.BorderDrawer;

public class DrawLineTextView extends TextView {

    private BorderDrawer lineDrawer;

    public DrawLineTextView(Context context) {
        super(context);

        initLineDrawer(context,null);
    }

    public DrawLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLineDrawer(context,attrs);
    }

    public DrawLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLineDrawer(context,attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawLineTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initLineDrawer(context,attrs);
    }

    /**
     * Each constructor calls this after super, so lineDrawer is set before the first draw.
     */
    private void initLineDrawer(Context context, AttributeSet attrs) {
        lineDrawer = new BorderDrawer();
        lineDrawer.loadAttributes(context,attrs);
    }

    public void setLineEdges(boolean left, boolean top, boolean right, boolean bottom) {
        if (lineDrawer != null) {
            lineDrawer.setSides(left,top,right,bottom);
            // Redraws so the new sides become visible.
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The text is drawn first, so the lines sit on top of it.
        super.onDraw(canvas);
        if (lineDrawer != null) {
            lineDrawer.drawBorders(this,canvas);
        }
    }
}
