/*
 * RecyclerView for the chat list that adds three behaviours. It scrolls to the last item whenever
 * a layout change moves its bottom edge up. It records the raw screen point of the latest
 * intercepted touch for getLastPoint. It notifies a listener when a finger lifts after moving at
 * least the touch slop from where it went down. onTouchEvent only observes events and always hands
 * them on to RecyclerView, so scrolling still works.
 */
package com.pelrotia.lovesnail.ui.msg.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TouchRecycleView extends RecyclerView {
    private static final String TAG = "TouchRecycleView";

    private float downX;
    private float downY;
    private int touchSlop;
    private OnRecycleViewMoveListener moveListener;
    private float lastRawX;
    private float lastRawY;

    public TouchRecycleView(@NonNull Context context) {
        super(context);
        initView();
    }

    public TouchRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TouchRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The slop is the platform's density-scaled distance in pixels before a movement counts as
        // a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setItemAnimator(null);
        setHasFixedSize(false);
        addOnLayoutChangeListener(this::onLayoutChanged);
    }

    /**
     * 滚到底部
     */
    private void scrollToBottom() {
        // This needs an adapter to be set. With an empty adapter the requested position is -1.
        scrollToPosition(getAdapter().getItemCount() - 1);
    }

    /**
     * 布局底部上移时滚到底部
     */
    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a shrinking bottom triggers the scroll, for example bottom going from 1800 to 1100.
        // Growing or same-size layouts are ignored.
        if (bottom < oldBottom && getAdapter() != null) {
            // Posting defers the scroll until after the current layout pass instead of running it
            // inside the layout-change callback.
            post(() -> {
                scrollToBottom();
            });
        }
    }

    /**
     * A new array is built on each call. Before any intercepted touch the values are 0 and 0.
     */
    public float[] getLastPoint() {
        return new float[]{lastRawX, lastRawY};
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // getRawX and getRawY are screen coordinates, unlike the view-local getX and getY used in
        // onTouchEvent.
        lastRawX = e.getRawX();
        lastRawY = e.getRawY();
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This runs only if the down event reaches this view's onTouchEvent. If a child
                // handles it, downX and downY keep their earlier values when a later ACTION_UP
                // arrives here.
                downX = e.getX();
                downY = e.getY();
                break;

            case MotionEvent.ACTION_UP:
                float diffX = Math.abs(downX - e.getX());
                float diffY = Math.abs(downY - e.getY());
                // Either axis reaching the slop is enough. With a slop of 24, a drag of 30 by 10
                // notifies.
                if (diffX >= touchSlop || diffY >= touchSlop) {
                    if (moveListener != null) {
                        moveListener.onMoveFinished();
                    }
                }
                break;
        }

        // The listener call above never consumes the event, and RecyclerView still gets every
        // event for scrolling and flinging.
        return super.onTouchEvent(e);
    }

    /**
     * Only one listener is held. A later call replaces it, and null stops notifications.
     */
    public void setOnRecycleViewMoveListener(OnRecycleViewMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * 滑动结束监听
     */
    public interface OnRecycleViewMoveListener {
        /**
         * Called from onTouchEvent on ACTION_UP, on the UI thread, once per qualifying drag.
         */
        void onMoveFinished();
    }

}
