/*
 * ViewPager that turns its pages automatically and controls how long each page scroll lasts. A
 * SpeedScroller is put into the pager by reflection so its scrolls use a set duration. A Handler
 * posts delayed messages that each move one page forward and post the next step, jumping instantly
 * from the last page back to the first. Touching pauses the cycle, releasing restarts it, and
 * detaching from the window drops pending messages.
 */
package com.talvetra.momo.android.view;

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

public class BannerViewPager extends ViewPager
{
    private static final int DEFAULT_SCROLL_SPEED = 300;
    private static final int SWITCH_SCROLL_SPEED = 500;
    private SpeedScroller scroller;
    /**
     * Cleared while a finger is down or moving, so a message that arrives during a gesture does
     * nothing and ends the chain of posted steps.
     */
    private boolean autoPlayEnabled = true;
    private Handler autoPlayHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // When this test fails no new message is posted, so auto-play stays stopped until
            // scheduleNext runs again.
            if (autoPlayEnabled && getAdapter() != null && getAdapter().getCount() >= 2)
            {
                int pagePosition = getCurrentItem() + 1;
                if (pagePosition >= getAdapter().getCount())
                {
                    pagePosition = 0;
                    // With 3 pages while on page 2, the next position 3 wraps to 0, and a 0 ms
                    // duration makes the jump back instant instead of scrolling across every page.
                    setSpeed(0);
                } else
                {
                    setSpeed(SWITCH_SCROLL_SPEED);
                }
                setCurrentItem(pagePosition);
                // Restores the normal duration so swipes and later steps do not stay instant.
                setSpeed(SWITCH_SCROLL_SPEED);
                autoPlayHandler.sendEmptyMessageDelayed(1, 3500);
            }
        }
    };

    public BannerViewPager(Context context)
    {
        super(context);
        init();
    }

    public BannerViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        scroller = new SpeedScroller(getContext(),
                new AccelerateInterpolator());
        try
        {
            // "j" is ViewPager's scroller field
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("j");
            mScroller.setAccessible(true);
            mScroller.set(this, scroller);
            // Runs only after the field was replaced; if any step throws, the exception is ignored
            // and the pager keeps its own scroller, so setSpeed then changes nothing on screen.
            scroller.setDuration(DEFAULT_SCROLL_SPEED);
        } catch (Exception e)
        {

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                autoPlayEnabled = false;
                autoPlayHandler.removeCallbacksAndMessages(null);
                break;
            case MotionEvent.ACTION_MOVE:
                autoPlayEnabled = false;
                break;
            case MotionEvent.ACTION_UP:
                autoPlayEnabled = true;
                scheduleNext();
                break;
            case MotionEvent.ACTION_CANCEL:
                autoPlayEnabled = true;
                scheduleNext();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void scheduleNext()
    {
        autoPlayHandler.removeCallbacksAndMessages(null);
        // Removing first keeps a single pending step; the first step after a touch comes 3700 ms
        // later, a little longer than the 3500 ms between automatic steps.
        autoPlayHandler.sendEmptyMessageDelayed(1,  3700);
    }

    @Override
    public void onDetachedFromWindow()
    {
        autoPlayHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void setSpeed(int speed)
    {
        scroller.setDuration(speed);
    }

    public static class SpeedScroller extends Scroller
    {
        private int duration = DEFAULT_SCROLL_SPEED;

        public SpeedScroller(Context context)
        {
            super(context);
        }

        public SpeedScroller(Context context, Interpolator interpolator)
        {
            super(context, interpolator);
        }

        public int getScrollDuration()
        {
            return duration;
        }

        public void setDuration(int duration)
        {
            this.duration = duration;

        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration)
        {
            // Both overloads ignore the requested duration and use the stored one.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy)
        {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

    }
}
