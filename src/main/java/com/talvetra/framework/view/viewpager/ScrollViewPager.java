/*
 * A pager that checks one flag at both touch entry points, the intercept handler and the touch
 * handler. While the flag is false, the superclass's handlers are never called, so no drag reaches
 * the paging logic.
 */
package com.talvetra.framework.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.MomoViewPager;

/**
 * Pager whose horizontal swiping can be switched off; pages can still be changed in code.
 */
public class ScrollViewPager extends MomoViewPager {
    /**
     * True by default, so the pager swipes like its superclass until it is told otherwise.
     */
    private boolean scrollHorizontalEnabled = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollHorizontalEnabled(boolean enabled) {
        scrollHorizontalEnabled = enabled;
    }

    public boolean isScrollHorizontalEnabled() {
        return scrollHorizontalEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the touches to the child views, and the && skips super
        // entirely while swiping is disabled.
        return scrollHorizontalEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollHorizontalEnabled && super.onTouchEvent(ev);
    }
}
