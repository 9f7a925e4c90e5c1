package com.pelrotia.lovesnail.ui.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text view that the app's layouts and dialogs use for their labels. */
public class LargerSizeTextView extends AppCompatTextView {

    public LargerSizeTextView(Context context) {
        super(context);
    }

    public LargerSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Bold outline for a selected title (the text is drawn filled and stroked). */
    public void setLargeStroke() {
        setStroke(1.2f);
    }

    /** Lighter outline for an unselected title. */
    public void setMediumStroke() {
        setStroke(0.6f);
    }

    /** Tab title look when its tab is selected. */
    public void setSelectedStyle() {
        setLargeStroke();
    }

    /** Tab title look when its tab is not selected. */
    public void setUnselectedStyle() {
        setStroke(0f);
    }

    private void setStroke(float width) {
        Paint paint = getPaint();
        paint.setStyle(width > 0f ? Paint.Style.FILL_AND_STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(width);
        invalidate();
    }
}
