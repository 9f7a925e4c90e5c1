/*
 * Draws a white rounded pill under the centre of the tab that widens mid-swipe. The geometry
 * matches PillIndicator; only the paint color differs.
 */
package app.ui.tab;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.device4.DisplayUtils;

import com.google.android.material.tabs.MomoTabLayout;

public class WhitePillIndicator implements MomoTabLayout.SlidingIndicator {

    private int indicatorWidth;
    private int indicatorHeight;
    private int bottomMargin;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int cornerRadius;

    public WhitePillIndicator() {
        this(0);
    }

    public WhitePillIndicator(int bottomMargin) {
        paint.setColor(Color.WHITE);
        indicatorWidth = DisplayUtils.pxToDp(6.5f);
        indicatorHeight = DisplayUtils.pxToDp(2.5f);
        cornerRadius = DisplayUtils.pxToDp(1.2f);
        this.bottomMargin = bottomMargin;
    }

    @Override
    public void draw(Canvas canvas, int left, int top, int right, int bottom, float percent) {
        // Width is the base plus twice the base times the distance from the nearer end: base 10 at
        // percent 0.25 gives 10 + 2*10*0.25 = 15.
        int itemWidth = indicatorWidth + (int) (2 * indicatorWidth * (0.5f-Math.abs(percent-0.5f)));
        // The left edge ignores the added width, so the growth extends only to the right of the
        // base position.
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
