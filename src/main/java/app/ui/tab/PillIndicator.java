/*
 * Draws a rounded pill under the centre of the tab that stretches during a swipe. Sizes are fixed
 * at construction, and draw is the only behaviour.
 */
package app.ui.tab;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.device4.DisplayUtils;

import com.google.android.material.tabs.MomoTabLayout;

public class PillIndicator implements MomoTabLayout.SlidingIndicator {

    private int indicatorWidth;
    private int indicatorHeight;
    private int bottomMargin;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int cornerRadius;

    public PillIndicator() {
        this(0);
    }

    public PillIndicator(int bottomMargin) {
        paint.setColor(0xff4a4a4a);
        indicatorWidth = DisplayUtils.pxToDp(6.5f);
        indicatorHeight = DisplayUtils.pxToDp(2.5f);
        cornerRadius = DisplayUtils.pxToDp(1.2f);
        this.bottomMargin = bottomMargin;
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom, float percent) {
        // The extra width peaks at percent 0.5: with a base width of 10, percent 0 or 1 gives 10,
        // and 0.5 gives 10 + 2*10*0.5 = 20.
        int itemWidth = indicatorWidth + (int) (2 * indicatorWidth * (0.5f-Math.abs(percent-0.5f)));
        // The left edge stays at the centre minus half the base width, so the pill grows only to
        // the right.
        int itemLeft = (left + right) / 2 - indicatorWidth / 2;
        RectF rect = new RectF(
                itemLeft,
                bottom - bottomMargin - indicatorHeight,
                itemWidth + itemLeft,
                bottom - bottomMargin
        );

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
