/*
 * Decides whether a drag belongs to this list or to its children by tracking one pointer from
 * where it went down. Down and pointer-down events reset the tracked pointer and the origin. Move
 * events compare the offset with touchSlop and the layout manager's scroll axes before asking
 * RecyclerView to intercept. setScrollingTouchSlop keeps touchSlop equal to the slop RecyclerView
 * itself uses.
 */
package com.pelrotia.lovesnail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewConfigurationCompat;
import androidx.core.view.MotionEventCompat;

/**
 * 仅在滑动超过触摸阈值且方向可滚动时拦截触摸事件
 */
public class BetterRecyclerView extends RecyclerView {

    /**
     * Means that no pointer is tracked yet.
     */
    private static final int INVALID_POINTER = -1;
    private int activePointerId = INVALID_POINTER;
    private int initialX;
    private int initialY;
    /**
     * Distance in pixels a pointer must travel before this view may take the gesture.
     */
    private int touchSlop;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any other constant leaves touchSlop unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int pointerIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel.
                initialX = (int) (e.getX() + 0.5f);
                initialY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);

            // A new finger becomes the tracked pointer, and the drag distance is measured from
            // where it landed.
            case MotionEvent.ACTION_POINTER_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, pointerIndex);
                initialX = (int) (MotionEventCompat.getX(e, pointerIndex) + 0.5f);
                initialY = (int) (MotionEventCompat.getY(e, pointerIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                // The tracked pointer is absent from this event, so nothing is intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // Once dragging has begun, the base class handles every move.
                if (getScrollState() == SCROLL_STATE_DRAGGING) {
                    return super.onInterceptTouchEvent(e);
                }

                final int dx = x - initialX;
                final int dy = y - initialY;
                boolean startScroll = false;
                final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                final boolean canScrollVertically = getLayoutManager().canScrollVertically();

                // An axis qualifies only if the list scrolls on it, the travel passes touchSlop,
                // and either that axis dominates or the list also scrolls the other way. Example:
                // a horizontal-only list with touchSlop 8, dx 20 and dy 40 does not intercept, so
                // the mostly vertical swipe stays with the child.
                if (canScrollHorizontally && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                    startScroll = true;
                }
                if (canScrollVertically && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                    startScroll = true;
                }
                // Even when an axis qualifies, the base class must also agree to intercept.
                return startScroll && super.onInterceptTouchEvent(e);
            }
            default:
                break;
        }

        return super.onInterceptTouchEvent(e);
    }

}
