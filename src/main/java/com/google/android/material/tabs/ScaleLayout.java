package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * In-house tab piece: a frame whose single child is drawn scaled about its centre, and whose own
 * size grows with the scale so neighbouring tabs make room for it.
 */
public class ScaleLayout extends FrameLayout {
    private float scaleX = 1f;
    private float scaleY = 1f;

    public ScaleLayout(Context context) {
        super(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Wraps the given view. */
    public ScaleLayout(View child) {
        super(child.getContext());
        addView(child, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the child's scale (1 = natural size). */
    public void setChildScale(float sx, float sy) {
        if (sx == scaleX && sy == scaleY) {
            return;
        }
        scaleX = sx;
        scaleY = sy;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize((int) Math.ceil(getMeasuredWidth() * scaleX), widthMeasureSpec),
                resolveSize((int) Math.ceil(getMeasuredHeight() * scaleY), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = right - left;
        int h = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            int l = (w - cw) / 2;
            int t = (h - ch) / 2;
            child.layout(l, t, l + cw, t + ch);
            child.setPivotX(cw / 2f);
            child.setPivotY(ch / 2f);
            child.setScaleX(scaleX);
            child.setScaleY(scaleY);
        }
    }
}
