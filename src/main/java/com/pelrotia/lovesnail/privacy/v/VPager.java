/*
 * A ViewPager with the two standard constructors, for code and for layout inflation, passed
 * straight through.
 */
package com.pelrotia.lovesnail.privacy.v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The V* family's pager. */
public class VPager extends ViewPager {
    public VPager(Context context) {
        super(context);
    }

    public VPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
