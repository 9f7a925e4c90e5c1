/*
 * Measures every child to exactly the content box and places child i at i content widths (or
 * heights) along the orientation, so scrolling by one content size brings the next child exactly
 * into place. scrollToChild records the index and either jumps there or starts a Scroller that
 * computeScroll advances frame by frame. Each scroll change tells the ChildScrollCallback how far
 * every child is from its aligned position, and a relayout that changes the bounds snaps back to
 * the current index.
 */
package com.talvetra.momo.android.view.scrolllayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import ui.scroll.transform.ChildScrollCallback;
import ui.scroll.transform.ChildTransformer;

/**
 * Lays its children side by side (horizontal) or one under another (vertical), each the size of
 * the layout's content box, and scrolls between them. A {@link ChildTransformer} draws each child
 * for the current scroll (fade, 3D turn...); without one the children are drawn plainly.
 */
public class ScrollLayout extends ViewGroup {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final Scroller scroller;
    private int orientation = HORIZONTAL;
    private ChildTransformer transformer;
    private ChildScrollCallback scrollCallback;
    /**
     * Changed only by scrollToChild; a relayout scrolls back to it.
     */
    private int currentIndex;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        setWillNotDraw(false);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public int getOrientation() {
        return orientation;
    }

    public void setTransformer(ChildTransformer transformer) {
        this.transformer = transformer;
        invalidate();
    }

    public void setChildScrollCallback(ChildScrollCallback callback) {
        this.scrollCallback = callback;
    }

    /**
     * Uses the current width, so it is 0 before the first layout.
     */
    public int getChildWdith() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int getChildHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Scrolls to the child at index, animated or at once. */
    public void scrollToChild(int index, boolean smooth) {
        if (getChildCount() == 0) {
            return;
        }
        // Clamps to a real child: with 3 children, 5 becomes 2 and -1 becomes 0.
        index = Math.max(0, Math.min(index, getChildCount() - 1));
        currentIndex = index;
        // Only the orientation's axis moves: horizontal, with content width 1000, index 2 gives
        // (2000, 0).
        int targetX = orientation == HORIZONTAL ? index * getChildWdith() : 0;
        int targetY = orientation == VERTICAL ? index * getChildHeight() : 0;
        // Stops a running scroll so the new one starts from where the view actually is.
        scroller.abortAnimation();
        if (smooth) {
            scroller.startScroll(getScrollX(), getScrollY(), targetX - getScrollX(), targetY - getScrollY(), 400);
            postInvalidateOnAnimation();
        } else {
            scrollTo(targetX, targetY);
        }
    }

    @Override
    public void computeScroll() {
        // True while an animation runs; each frame scrolls one step and asks for the next frame
        // until it ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            // Each child gets its distance from being fully shown: at width 1000 and scroll 1500,
            // child 0 gets 1500 and children 1 and 2 get 500 each.
            int pitch = orientation == HORIZONTAL ? getChildWdith() : getChildHeight();
            int scroll = orientation == HORIZONTAL ? l : t;
            for (int i = 0; i < getChildCount(); i++) {
                scrollCallback.onChildScroll(getChildAt(i), Math.abs(scroll - i * pitch));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Padding larger than the size leaves children 0 wide or tall rather than negative.
        int cw = Math.max(0, w - getPaddingLeft() - getPaddingRight());
        int ch = Math.max(0, h - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        }
        // Takes the given sizes whatever the measure mode, and never sizes itself from its
        // children.
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cw = getChildWdith();
        int ch = getChildHeight();
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (orientation == HORIZONTAL ? i * cw : 0);
            int top = getPaddingTop() + (orientation == VERTICAL ? i * ch : 0);
            getChildAt(i).layout(left, top, left + cw, top + ch);
        }
        // A change of bounds changes the pitch, so the scroll is snapped to the same child: width
        // 1000 to 1600 at index 2 moves it from 2000 to 3200.
        if (changed) {
            scrollToChild(currentIndex, false);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (transformer == null) {
            super.dispatchDraw(canvas);
            return;
        }
        long drawingTime = getDrawingTime();
        for (int i = 0; i < getChildCount(); i++) {
            // The transformer draws each child; a child it does not pass to drawChild is not
            // drawn.
            transformer.transformChild(this, getChildAt(i), canvas, orientation, i, drawingTime);
        }
    }

    /** Draws one child; transformers call this after setting up the canvas. */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Widens the protected ViewGroup method to public so transformers outside this class's
        // package can call it.
        return super.drawChild(canvas, child, drawingTime);
    }
}
