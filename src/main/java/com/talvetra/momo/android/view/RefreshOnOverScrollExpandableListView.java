package com.talvetra.momo.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

/**
 * Expandable list with pull-down-to-refresh: dragging down at the top opens an over-scroll header
 * (the drag is scaled by the auto over-scroll multiplier) and reports its distance to the
 * {@link OverScrollListener}; letting go past the header's height asks for a refresh, otherwise
 * the header closes. A load-more footer can be shown under the rows.
 */
public class RefreshOnOverScrollExpandableListView extends ExpandableListView {
    /** Told how far the header is open (and how tall it is) and when a refresh is due. */
    public interface OverScrollListener {
        void onOverScroll(int distance, int height);

        void onRefresh();
    }

    /** Told when a running refresh is given up. */
    public interface OnCancelListener {
        void onCancel();
    }

    protected View mFooterView;
    /** Set while a refresh was started in code rather than by the user's pull. */
    protected boolean noticeRefresh;
    /** Height in pixels at which the header asks for a refresh. */
    protected int overScrollHeight;

    private LinearLayout headerContainer;
    private OverScrollListener overScrollListener;
    private float multiplier = 0.5f;
    private boolean preventOverScroll;
    private boolean released;
    private boolean dragging;
    private float lastY;
    private int distance;
    private int fadingEdgeColor;
    private boolean footerShown;
    private ValueAnimator animator;
    private OnChildClickListener childClickListener;

    public RefreshOnOverScrollExpandableListView(Context context) {
        super(context);
    }

    public RefreshOnOverScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshOnOverScrollExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Puts the header view above the rows, closed; it asks for a refresh when heightDp tall. */
    public void setOverScrollHeader(View header, int heightDp) {
        overScrollHeight = Math.round(heightDp * getResources().getDisplayMetrics().density);
        headerContainer = new LinearLayout(getContext());
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        headerContainer.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, overScrollHeight));
        addHeaderView(headerContainer, null, false);
    }

    public void setOverScrollListener(OverScrollListener listener) {
        overScrollListener = listener;
    }

    public void setAutoOverScrollMultiplier(float multiplier) {
        this.multiplier = multiplier;
    }

    public boolean isPreventOverScroll() {
        return preventOverScroll;
    }

    public void setPreventOverScroll(boolean prevent) {
        preventOverScroll = prevent;
    }

    /** Whether the finger has let go of the current pull. */
    public boolean isOverScrollReleased() {
        return released;
    }

    public int getOverScrollDistance() {
        return distance;
    }

    /** Closes the header. */
    public void resetOverScrollState() {
        released = false;
        noticeRefresh = false;
        animateHeaderTo(0, false);
    }

    /** Opens the header in code as if pulled by dy from the given offset; ends in a refresh. */
    public void startOverScroll(int from, int dy, int height) {
        if (headerContainer == null) {
            return;
        }
        released = true;
        setHeaderHeight(Math.max(0, from));
        animateHeaderTo(Math.max(Math.abs(dy), height), true);
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        childClickListener = onChildClickListener;
        super.setOnChildClickListener(onChildClickListener);
    }

    public OnChildClickListener getOnChildClickListener() {
        return childClickListener;
    }

    public void scrollToTop() {
        setSelection(0);
    }

    public void setFadingEdgeColor(int color) {
        fadingEdgeColor = color;
    }

    public int getFadingEdgeColor() {
        return fadingEdgeColor;
    }

    /** Whether the list may load more when it reaches the end. */
    public boolean canLoadMore() {
        return false;
    }

    public void setFooterView(View footer) {
        mFooterView = footer;
    }

    /** Adds the footer under the rows once. */
    public void showFooter() {
        if (mFooterView != null && !footerShown) {
            addFooterView(mFooterView);
            footerShown = true;
        }
    }

    @Override
    public boolean removeFooterView(View v) {
        if (v == mFooterView) {
            footerShown = false;
        }
        return super.removeFooterView(v);
    }

    /** Keeps the footer clear of the list's bottom padding. */
    public void updateBottomPadding() {
        if (mFooterView != null) {
            mFooterView.setPadding(mFooterView.getPaddingLeft(), mFooterView.getPaddingTop(),
                    mFooterView.getPaddingRight(), getListPaddingBottom());
        }
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerContainer == null || preventOverScroll) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                released = false;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if ((dragging || (dy > 0 && atTop())) && (distance > 0 || dy > 0)) {
                    if (!dragging) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    dragging = true;
                    setHeaderHeight(Math.max(0, distance + Math.round(dy * multiplier)));
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    released = true;
                    if (distance >= overScrollHeight && overScrollHeight > 0) {
                        animateHeaderTo(overScrollHeight, true);
                    } else {
                        animateHeaderTo(0, false);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        distance = height;
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.height = height;
        headerContainer.setLayoutParams(lp);
        if (overScrollListener != null) {
            overScrollListener.onOverScroll(height, overScrollHeight);
        }
    }

    private void animateHeaderTo(int target, boolean refreshAtEnd) {
        if (headerContainer == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(distance, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> setHeaderHeight((int) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled && refreshAtEnd && overScrollListener != null) {
                    overScrollListener.onRefresh();
                }
            }
        });
        animator.start();
    }
}
