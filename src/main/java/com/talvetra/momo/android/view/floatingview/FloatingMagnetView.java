/*
 * A frame layout the user can drag around the screen, which slides back to an edge when released.
 * onTouchEvent records the press and refreshes the screen bounds on ACTION_DOWN, moves the view
 * with the finger on ACTION_MOVE, and on ACTION_UP starts a SlideRunnable that animates it on the
 * main thread. The vertical position is kept between the action bar height and a margin above the
 * bottom, both while dragging and after each global layout. release() notifies the listener,
 * cancels the pending clamp task and detaches the layout listener.
 */
package com.talvetra.momo.android.view.floatingview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.device4.DisplayUtils;
import app.device5.task.TaskScheduler;
import lib.common.module.base.widget.magnet.MagnetViewListener;

public class FloatingMagnetView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    private int minY;
    public int maxX;
    private int maxY;
    private static final int CLICK_DURATION = 150;
    /**
     * Gap in pixels kept above the screen bottom; with a 1920 screen and a 200-tall view the
     * lowest top position is 1920 - 200 - 130 = 1590.
     */
    private static final int EDGE_MARGIN = 130;
    public static final int STATE_IDLE = 0;

    public MagnetViewListener listener;
    private float startX;
    private float startY;
    private float touchRawX;
    private float touchRawY;
    private long downTime;
    public SlideRunnable slideRunnable;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void recordTouchDown(MotionEvent event) {
        startX = getX();
        startY = getY();
        touchRawX = event.getRawX();
        touchRawY = event.getRawY();
        downTime = System.currentTimeMillis();
    }

    private void init() {
        slideRunnable = new SlideRunnable();
        minY = DisplayUtils.getActionBarHeight(getContext());
        setClickable(true);
        // Runs before the first layout, when getWidth() is still 0, so maxX starts at the full
        // screen width until an ACTION_DOWN refreshes it.
        updateBounds();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    private void moveBy(float dx, float dy) {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    private int getTaskTag() {
        // The same tag is used to schedule and to cancel the clamp task, so release() can cancel
        // what onGlobalLayout scheduled.
        return this.hashCode();
    }

    private void clampY() {
        if (getY() < minY) {
            setY(minY);
        } else {
            float bottomY = DisplayUtils.getScreenHeight() - getHeight() - EDGE_MARGIN;
            if (getY() > bottomY) {
                setY(bottomY);
            }
        }
    }

    private void onDrag(MotionEvent event) {
        // New position is the position at press plus the finger's travel in raw screen
        // coordinates, so the view follows the finger without drifting; x has no bounds.
        setX(startX + event.getRawX() - touchRawX);
        float y = startY + event.getRawY() - touchRawY;
        if (y < minY) {
            y = minY;
        }
        // Same bottom limit as clampY, but taken from maxY cached on ACTION_DOWN rather than a
        // fresh screen height.
        if (y > maxY - getHeight() - EDGE_MARGIN) {
            y = maxY - getHeight() - EDGE_MARGIN;
        }
        setY(y);
    }

    public boolean isClick() {
        long interval = System.currentTimeMillis() - downTime;
        return interval < CLICK_DURATION;
    }

    public boolean isAutoSnap() {
        return true;
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.listener = listener;
    }

    /**
     * 吸附在边缘
     */
    public void snapToEdge() {
        // With isAutoSnap() returning true here, the target x is 0, the left edge; y stays where
        // the drag ended.
        float destX = isAutoSnap() ? 0 : maxX + 0;
        slideRunnable.startSlide(destX, getY());
    }

    public void notifyListener() {
        if (listener != null) {
            listener.onMagnetReleased(this);
        }
    }

    /**
     * 释放资源等
     */
    public void release() {
        notifyListener();
        TaskScheduler.cancel(getTaskTag());
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void updateBounds() {
        maxX = DisplayUtils.getScreenWidth() - getWidth();
        maxY = DisplayUtils.getScreenHeight();
    }

    @Override
    public void onGlobalLayout() {
        //是否拖拽到边缘
        TaskScheduler.schedule(getTaskTag(), new Runnable() {
            @Override
            public void run() {
                clampY();
            }
        }, 10);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordTouchDown(event);
                updateBounds();
                // Stops any slide still in progress so it does not fight the new drag.
                SlideRunnable.cancelSlide(slideRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                onDrag(event);
                break;
            case MotionEvent.ACTION_UP:
                snapToEdge();
                break;
        }
        // Returning true from ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }



    public class SlideRunnable implements Runnable {
        private Handler handler;

        private float targetX;
        private float targetY;

        private long ts;

        public SlideRunnable() {
            handler = new Handler(Looper.getMainLooper());
        }

        public static void cancelSlide(SlideRunnable slide) {
            slide.removePending();
        }

        private void removePending() {
            handler.removeCallbacks(this);
        }

        public void startSlide(float x, float y) {
            targetX = x;
            targetY = y;
            ts = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            View view = getRootView();
            // Ends the loop once the root view has no parent, as when the view is not attached to
            // a window.
            if (view == null || view.getParent() == null) {
                return;
            }
            float duration = 400f;
            // Each frame moves the view by elapsed time over 400 ms times the remaining distance;
            // 100 ms in, from x = 200 toward 0, delta is 0.25 and dx is -50. At 400 ms delta
            // reaches 1, the view lands on the target and no further frame is posted.
            float delta = Math.min(1f, (System.currentTimeMillis() - ts) / duration);
            float dx = delta * (targetX - getX());
            float dy = delta * (targetY - getY());
            moveViewBy(FloatingMagnetView.this, dx, dy);
            if (delta < 1f) {
                handler.post(this);
            }
        }
    }

    public static void clampViewY(FloatingMagnetView thiz) {
        thiz.clampY();
    }

    public static void moveViewBy(FloatingMagnetView thiz, float dx, float dy) {
        thiz.moveBy(dx, dy);
    }
}
