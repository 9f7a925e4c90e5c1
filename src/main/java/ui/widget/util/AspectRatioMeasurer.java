/*
 * Computes a view size that keeps a width-to-height ratio from the two MeasureSpecs a view
 * receives. measure or measureWithRatio must run first, because the getters throw until a result
 * is stored. Each later call overwrites the stored result.
 */
package ui.widget.util;

import android.view.View;

public class AspectRatioMeasurer {

    /**
     * These stay null until the first measurement, which is how the getters detect that measure
     * was never called.
     */
    private Integer measuredWidth = null;
    private Integer measuredHeight = null;

    private double aspectRatio;

    public AspectRatioMeasurer(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getMeasuredHeight() {
        if (measuredHeight == null) {
            throw new IllegalStateException("You need to run measure() before trying "
                    + "to get measured dimensions");
        }
        return measuredHeight;
    }

    public int getMeasuredWidth() {
        if (measuredWidth == null) {
            throw new IllegalStateException("You need to run measure() before trying "
                    + "to get measured dimensions");
        }
        return measuredWidth;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        measureWithRatio(widthMeasureSpec, heightMeasureSpec, aspectRatio);
    }

    public void measureWithRatio(int widthMeasureSpec, int heightMeasureSpec, double aspectRatio) {

        // An UNSPECIFIED spec leaves the size at Integer.MAX_VALUE, so that side never wins the
        // min comparisons below.
        int currentWidth = Integer.MAX_VALUE;
        int currentWidthPower = View.MeasureSpec.getMode(widthMeasureSpec);
        if (currentWidthPower != View.MeasureSpec.UNSPECIFIED) {
            currentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        }

        int currentHeight = Integer.MAX_VALUE;
        int currentHeightPower = View.MeasureSpec.getMode(heightMeasureSpec);
        if (currentHeightPower != View.MeasureSpec.UNSPECIFIED) {
            currentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        }

        if (currentHeightPower == View.MeasureSpec.EXACTLY && currentWidthPower
                == View.MeasureSpec.EXACTLY) {
            //both sides are fixed, use them as they are
            measuredWidth = currentWidth;
            measuredHeight = currentHeight;
        } else if (currentHeightPower == View.MeasureSpec.EXACTLY) {
            //height is fixed, fit the width to it
            measuredWidth = (int) Math.min(currentWidth, currentHeight * aspectRatio);
            // Example: height EXACTLY 100, width AT_MOST 300 and ratio 2 give width min(300, 200)
            // = 200 and height 200 / 2 = 100.
            measuredHeight = (int) (measuredWidth / aspectRatio);
        } else if (currentWidthPower == View.MeasureSpec.EXACTLY) {
            //width is fixed, fit the height to it
            measuredHeight = (int) Math.min(currentHeight, currentWidth / aspectRatio);
            measuredWidth = (int) (measuredHeight * aspectRatio);
        } else if (currentWidth > currentHeight * aspectRatio) {
            //both sides are at_most/unspecified and the width has room: fill the height
            measuredHeight = currentHeight;
            // Example: both sides AT_MOST at 300 by 100 with ratio 2. Since 300 > 200, the height
            // stays 100 and the width becomes 200.
            measuredWidth = (int) (measuredHeight * aspectRatio);
        } else {
            //fill the width
            measuredWidth = currentWidth;
            // Reached when the width is the tighter limit. For example, 150 by 100 at ratio 2
            // gives width 150 and height 75.
            measuredHeight = (int) (measuredWidth / aspectRatio);
        }
    }

}
