/*
 * Lets the user drag the first child to the right to dismiss it. A gesture is handled only if its
 * ACTION_DOWN falls inside processRect; its events then go to a ViewDragHelper, which captures the
 * child only when the SlideCallback allows it and the finger has moved right. While the child
 * moves, the background fades from opaque black. On release past a quarter of its width the child
 * settles off to the right and onDismiss fires when settling ends; otherwise it slides back to 0.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.customview.widget.ViewDragHelper;

public class HorizontalSlideLayout extends FrameLayout {

    public interface SlideCallback {

        boolean canSlide(MotionEvent event);

        void onDismiss();

        void onDragStateChanged(int state);
    }

    private ViewDragHelper dragHelper;

    /**
     * True while the current gesture began inside processRect; set again on each ACTION_DOWN.
     */
    private boolean dragging = false;

    private RectF processRect;

    private boolean dismissed;

    private int touchStartX;

    private int currentX;

    private MotionEvent lastEvent;

    private SlideCallback callback;

    public HorizontalSlideLayout(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalSlideLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSlideLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    @RequiresApi(api = 21)
    public HorizontalSlideLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDragHelper();
    }

    private ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Negative positions become 0, so the child can move right only.
            return left <= 0 ? 0 : left;

        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper treat horizontal moves as drags; the zero vertical
            // range rules out vertical ones.
            return child.getWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return 0;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            if (callback != null) {
                callback.onDragStateChanged(state);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Doubling makes the fade finish at half the width: with width 1000 and left 250,
            // percent is 0.5 and alpha is (int) 127.5 = 127; from left 500 on, alpha is 0.
            float percent = 2f * ((float) left / changedView.getWidth());
            if (percent < 0) {
                percent = 0;
            }
            if (percent > 1) {
                percent = 1;
            }
            setBackgroundColor(Color.argb((int) (255 * (1 - percent)), 0, 0, 0));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            final int childWidth = releasedChild.getWidth();
            int left = 0;
            // Integer quarter of the width, ignoring velocity: with width 1000, left 251 settles
            // at 1000 and dismisses, left 250 returns to 0.
            if (releasedChild.getLeft() > childWidth / 4) {
                dismissed = true;
                left = childWidth;
            }
            if (dragHelper.settleCapturedViewAt(left, 0)) {
                // The settle animation is driven by computeScroll, which this invalidation starts.
                postInvalidate();
            }
        }


        // Capture needs the callback's consent for the last event, net rightward movement since
        // touch-down, the child at index 0, and no settle in progress.
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // 2 is the settling drag state
            boolean canDrag = callback != null && callback.canSlide(lastEvent)
                    && currentX - touchStartX > 0 && indexOfChild(child) == 0
                    && dragHelper.getViewDragState() != 2;
            return canDrag;
        }
    };

    private void initDragHelper() {
        // A sensitivity below 1 scales the helper's touch slop up, so a slightly longer move is
        // needed before a drag starts.
        dragHelper = ViewDragHelper.create(this, 0.75f, dragCallback);
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidate();
        } else {
            if (dismissed && callback != null) {
                // The flag is cleared before the call so onDismiss fires once per settle.
                dismissed = false;
                callback.onDismiss();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            // Coordinates are local to this layout, so processRect must use the same space; a null
            // rect means no gesture is ever handled.
            if (processRect != null && processRect.contains(x, y)) {
                touchStartX = (int) x;
                dragging = true;
            } else {
                dragging = false;
            }
        }

        if (dragging) {
            if (event.getAction() == MotionEvent.ACTION_MOVE)
                currentX = (int) event.getX();
            lastEvent = event;
            // Children keep getting events until the helper decides a drag has started.
            return dragHelper.shouldInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging)
            return false;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            currentX = (int) event.getX();
        }
        lastEvent = event;
        dragHelper.processTouchEvent(event);
        return true;
    }

    public void setCallback(SlideCallback callback) {
        this.callback = callback;
    }

    public void setProcessRect(RectF processRect) {
        this.processRect = processRect;
    }

}
