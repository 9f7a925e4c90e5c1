/*
 * Draws the selected-tab indicator as a rounded bar that spans the tab bounds minus an inset on
 * each side and sits bottomMargin above the bottom edge. Sizes start from DisplayUtils conversions
 * and can be replaced through setters. The percent argument is used only in the debug log, so the
 * bar keeps its shape during a swipe.
 */
package app.ui.tab;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.device4.DisplayUtils;

import com.galravan.mdlog.MDLog;
import com.google.android.material.tabs.MomoTabLayout;

public class LineIndicator implements MomoTabLayout.SlidingIndicator {

    private int horizontalInset;
    private int indicatorHeight;
    private int bottomMargin;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int cornerRadius;

    public LineIndicator() {
        this(0);
    }

    public LineIndicator(int bottomMargin) {
        this(bottomMargin, 0xff323233);
    }

    public LineIndicator(int bottomMargin, int color) {
        paint.setColor(color);
        horizontalInset = DisplayUtils.pxToDp(9f);
        indicatorHeight = DisplayUtils.pxToDp(2f);
        cornerRadius = DisplayUtils.pxToDp(2f);
        this.bottomMargin = bottomMargin;
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom, float percent) {
        MDLog.d("Marlow", "onDraw----width: " + horizontalInset + "\tleft:" + left + "\tright:" + right + "\tpercent:" + percent);
        // Example: with left 0, right 100, bottom 50, inset 9, height 2 and margin 0, the bar
        // spans x 9 to 91 and y 48 to 50.
        RectF rf = new RectF(left + horizontalInset,
                bottom - bottomMargin- indicatorHeight,
                right - horizontalInset,
                bottom - bottomMargin);
        canvas.drawRoundRect(rf, cornerRadius, cornerRadius, paint);
    }

    public void setHorizontalInset(int inset){
        this.horizontalInset = inset;
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
