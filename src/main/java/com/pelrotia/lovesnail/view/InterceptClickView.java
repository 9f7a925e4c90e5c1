package com.pelrotia.lovesnail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A view laid over others that takes every touch, so nothing under it can be clicked. */
public class InterceptClickView extends View {

    public InterceptClickView(Context context) {
        super(context);
    }

    public InterceptClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
