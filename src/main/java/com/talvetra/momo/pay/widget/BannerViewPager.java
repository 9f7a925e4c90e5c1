/*
 * Auto-advancing banner pager in which a handler message moves to the next page and then re-posts
 * itself, wrapping to the first page after the last. A custom scroller, set into ViewPager by
 * reflection, makes page changes use a chosen duration, so the wrap back to page 0 jumps at once
 * while normal steps slide. A touch pauses the cycle, and lifting or cancelling it restarts the
 * cycle. Callers must call startAutoScroll to begin, and detaching from the window drops pending
 * messages.
 */
package com.talvetra.momo.pay.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class BannerViewPager extends ViewPager {
    /**
     * Durations in milliseconds handed to the scroller; INITIAL_SPEED is also the scroller's
     * starting duration.
     */
    private static final int INITIAL_SPEED = 300;
    private static final int SLIDE_SPEED = 500;
    private SpeedScroller speedScroller;
    private boolean autoPlayEnabled = true;
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With fewer than two pages there is nothing to cycle, and returning without
            // re-posting ends the loop until startAutoScroll runs again.
            if (autoPlayEnabled && getAdapter() != null && getAdapter().getCount() >= 2) {
                int nextPosition = getCurrentItem() + 1;

                // Example with 3 pages: from item 2 the next is 3, which wraps to 0 with duration
                // 0 for an instant jump; from item 0 the next is 1, which slides over 500 ms.
                if (nextPosition >= getAdapter().getCount()) {
                    nextPosition = 0;
                    setSpeed(0);
                } else {
                    setSpeed(SLIDE_SPEED);
                }
                setCurrentItem(nextPosition);
                // Restores the slide duration after a possible zero-duration wrap, so later
                // scrolls animate normally.
                setSpeed(SLIDE_SPEED);
                // Keeps the cycle at 3.5 s per page once it has started; the first step after a
                // start waits 3.7 s.
                autoScrollHandler.sendEmptyMessageDelayed(1, 3500);
            }
        }
    };


    public BannerViewPager(Context context) {
        super(context);
        initScroller();
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    private void initScroller() {
        speedScroller = new SpeedScroller(getContext(),
                new AccelerateInterpolator());
        // If the field is absent or cannot be set, the exception is dropped and the pager keeps
        // its own scroller, so setSpeed then has no effect on paging.
        try {
            // swap ViewPager's internal scroller so the scroll duration can be controlled
            Field mScroller = ViewPager.class.getDeclaredField("j");
            mScroller.setAccessible(true);
            mScroller.set(this, speedScroller);
            speedScroller.setScrollDuration(INITIAL_SPEED);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press stops the cycle at once by dropping any queued step, while MOVE only
                // keeps the flag off.
                autoPlayEnabled = false;
                autoScrollHandler.removeCallbacksAndMessages(null);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling restarts the full 3.7 s wait, so no automatic step follows
                // right after a swipe.
                autoPlayEnabled = true;
                startAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
                autoPlayEnabled = true;
                startAutoScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                autoPlayEnabled = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void startAutoScroll() {
        resetAutoScroll(1);
    }

    public void resetAutoScroll(int what) {
        // Clearing first leaves at most one pending step; the what value is sent, but
        // handleMessage does not read it.
        autoScrollHandler.removeCallbacksAndMessages(null);
        autoScrollHandler.sendEmptyMessageDelayed(what, 3700L);
    }

    @Override
    public void onDetachedFromWindow() {
        autoScrollHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void setSpeed(int speed) {
        speedScroller.setScrollDuration(speed);
    }

    public static class SpeedScroller extends Scroller {
        private int duration = INITIAL_SPEED;

        public SpeedScroller(Context context) {
            super(context);
        }

        public SpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public int getScrollDuration() {
            return duration;
        }

        public void setScrollDuration(int duration) {
            this.duration = duration;
        }

        /**
         * Both overloads replace the requested duration with the configured one, so every scroll
         * started through this scroller uses it.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy,
                                int ignored) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

}
