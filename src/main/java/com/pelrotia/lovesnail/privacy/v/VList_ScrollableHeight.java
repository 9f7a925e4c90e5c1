/*
 * List that may measure itself shorter when its items do not all fit, based on how many 48 dp rows
 * fit in the offered height minus padding.
 */
package com.pelrotia.lovesnail.privacy.v;

import android.content.Context;
import android.util.AttributeSet;

import app.utils.DensityUtils;


public class VList_ScrollableHeight extends VList {
    public VList_ScrollableHeight(Context context) {
        super(context);
    }

    public VList_ScrollableHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VList_ScrollableHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no adapter, no items, or every item fitting as a row, VList measures unchanged.
        if (getAdapter() == null || getAdapter().getCount() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom() - getPaddingTop();
        int count = height / DensityUtils.dpToPx(48.0F);
        if (count >= getAdapter().getCount()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int free = height % DensityUtils.dpToPx(48.0F);
        int h;
        // Shrinks by 30 dp only if at least two items do not fit and 36 dp or more is left over.
        // For example, 420 dp offered gives 8 rows with 36 left, so 10 or more items give a height
        // of 390.
        if (count < getAdapter().getCount() - 1 && free >= DensityUtils.dpToPx(36.0F)) {
            h = height - DensityUtils.dpToPx(30.0F);
        } else {
            h = height;
        }
        h = h + getPaddingBottom();
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(h + getPaddingTop(),
                MeasureSpec.getMode(heightMeasureSpec)));
    }
}
