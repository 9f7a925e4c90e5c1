/*
 * Draws one-color lines along chosen edges of a view, set up from layout attributes.
 * loadAttributes reads color, sides and insets, then builds the Paint. drawBorders reads the
 * view's current size and draws each enabled side with that Paint, so loadAttributes must run
 * first. setSides can switch sides later and leaves color and insets alone.
 */
package ui.border;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.config4.AppResources;

public class BorderDrawer {
    private int lineColor = Color.WHITE;

    /**
     * Unless attributes or setSides say otherwise, only the bottom line is drawn.
     */
    private boolean drawTop = false;
    private boolean drawBottom = true;
    private boolean drawLeft = false;
    private boolean drawRight = false;

    private Paint paint = null;

    /**
     * -1 means unset, and the line then runs to the view's edge; an inset shortens a line along
     * its edge but never moves the line inward.
     */
    private int insetLeft = -1, insetTop = -1, insetRight = -1, insetBottom = -1;

    public void loadAttributes(Context context, AttributeSet attrs) {
        if(attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppResources.AttrIds.BorderLine);
            lineColor = a.getColor(AppResources.AttrIds.BorderLine_lineColor, Color.WHITE);
            drawTop = a.getBoolean(AppResources.AttrIds.BorderLine_drawTop, drawTop);
            drawBottom = a.getBoolean(AppResources.AttrIds.BorderLine_drawBottom, drawBottom);
            drawLeft = a.getBoolean(AppResources.AttrIds.BorderLine_drawLeft, drawLeft);
            drawRight = a.getBoolean(AppResources.AttrIds.BorderLine_drawRight, drawRight);
            insetLeft = a.getDimensionPixelSize(AppResources.AttrIds.BorderLine_insetLeft, insetLeft);
            insetTop = a.getDimensionPixelSize(AppResources.AttrIds.BorderLine_insetTop, insetTop);
            insetRight = a.getDimensionPixelSize(AppResources.AttrIds.BorderLine_insetRight, insetRight);
            insetBottom = a.getDimensionPixelSize(AppResources.AttrIds.BorderLine_insetBottom, insetBottom);
            // -1 (white) counts as "not set": fall back to the default line color
            if (lineColor == Color.WHITE)
            {
                lineColor = context.getResources().getColor(AppResources.ThemeColors.defaultBorderLine);
            }
            a.recycle();
        }
        // The Paint is built even when attrs is null, and the color is then plain white, so
        // drawBorders still works.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.FILL);
    }

    public void drawBorders(View v, Canvas canvas){
        // With every side off it returns before saving the canvas.
        if(!drawTop && !drawBottom && !drawLeft && !drawRight)
            return;
        canvas.save();
        int w = v.getWidth();
        int h = v.getHeight();

        int x1 = 0, x2 = w;
        int y1 = 0, y2 = h;

        // Example: w = 100, insetLeft = 16 and insetRight = -1 give a top or bottom line from x 16
        // to 100.
        if (insetLeft >= 0)
        {
            x1 = insetLeft;
        }
        if (insetRight >= 0)
        {
            x2 = w - insetRight;
        }
        if (insetTop >= 0)
        {
            y1 = insetTop;
        }
        if (insetBottom >= 0)
        {
            y2 = h - insetBottom;
        }

        if(drawTop) {
            // Top and left lines sit at coordinate 1, while bottom and right lines sit at height
            // or width minus 1.
            canvas.drawLine(x1, 1.0f, x2, 1.0f, paint);
        }
        if(drawBottom) {
            float y = h - 1;
            canvas.drawLine(x1, y, x2, y, this.paint);
        }
        if(drawLeft) {
            canvas.drawLine(1.0f, y1, 1.0f, y2, this.paint);
        }
        if(drawRight) {
            float x = w - 1;
            canvas.drawLine(x, y1, x, y2, this.paint);
        }
        canvas.restore();
    }

    public void setSides(boolean left, boolean top, boolean right, boolean bottom){
        this.drawLeft = left;
        this.drawTop = top;
        this.drawRight = right;
        this.drawBottom = bottom;
    }
}
