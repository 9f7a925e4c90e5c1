/*
 * Wraps one content view in a FrameLayout and feeds touches to a ViewDragHelper that may capture
 * it only from the left edge. Drag positions are stored in contentLeft, which both the dim drawn
 * in drawChild and the re-offset in onLayout read. Releasing starts a settle animation that
 * computeScroll steps frame by frame, and reaching the right edge while closing calls the back
 * listener once.
 */
package com.talvetra.framework.swipeback;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import app.swipeback.BackListener;

/**
 * Holds a screen's content and lets a drag from the left edge pull it away; released past a
 * third of the width (or flung), the content slides out and the back listener is told, otherwise
 * it slides back. A dim of the revealed area fades as the content moves.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Release threshold as a fraction of the width: at 1080 px wide, letting go past 324 px
     * closes.
     */
    private static final float CLOSE_FRACTION = 0.3f;

    private final ViewDragHelper dragHelper;
    private View content;
    private BackListener backListener;
    private boolean supportSwipeBack = true;
    private int contentLeft;
    /**
     * Set on release when closing was chosen, and cleared once onBack has been called.
     */
    private boolean closing;

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        setWillNotDraw(false);
    }

    /** Puts the content in, replacing any earlier one. */
    public void attachContent(View view, ViewGroup.LayoutParams params, BackListener listener) {
        removeAllViews();
        content = view;
        backListener = listener;
        // A view can have only one parent, so it is detached from any earlier one before addView,
        // which would otherwise throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, params != null ? params
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSupportSwipeBack(boolean support) {
        supportSwipeBack = support;
    }

    public boolean isSupportSwipeBack() {
        return supportSwipeBack;
    }

    public View getContentView() {
        return content;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swipe off or no content, touches get the normal FrameLayout handling.
        if (!supportSwipeBack || content == null) {
            return super.onInterceptTouchEvent(ev);
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!supportSwipeBack || content == null) {
            return super.onTouchEvent(event);
        }
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Steps the settle animation started in onViewReleased and schedules the next frame until
        // it ends.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (content != null && contentLeft != 0) {
            // A relayout would put the content back at its laid-out left, so the dragged offset is
            // reapplied.
            content.offsetLeftAndRight(contentLeft - content.getLeft());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        if (child == content && contentLeft > 0 && getWidth() > 0) {
            // The dim fades as the content moves: width 1000 and left 250 give 0x99 × 0.75 = 114,
            // drawn as black with that alpha over the strip left of the content.
            int alpha = (int) (0x99 * (1f - (float) contentLeft / getWidth()));
            canvas.save();
            canvas.clipRect(0, 0, contentLeft, getHeight());
            canvas.drawColor(alpha << 24);
            canvas.restore();
        }
        return drawn;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the content is captured, and only when the touch began at the left edge.
            return child == content && supportSwipeBack && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets the helper capture drags that start on clickable children of
            // the content.
            return getWidth();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            invalidate();
            if (closing && left >= getWidth() && backListener != null) {
                // Reset before onBack so later position updates at full width do not call it
                // twice.
                closing = false;
                backListener.onBack();
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Closes on a fling faster than four times the helper's minimum velocity or on a
            // release past the fraction; otherwise the content settles back to 0.
            boolean close = xvel > dragHelper.getMinVelocity() * 4 || releasedChild.getLeft() > getWidth() * CLOSE_FRACTION;
            closing = close;
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            invalidate();
        }
    }
}
