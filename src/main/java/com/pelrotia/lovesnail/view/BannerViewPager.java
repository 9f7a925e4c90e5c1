/*
 * A ViewPager subclass that adds no behavior; the one-argument constructor passes null attributes
 * to the two-argument one.
 */
package com.pelrotia.lovesnail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {



    public BannerViewPager(Context context) {
        this(context,null);

    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
