/*
 * A FrameLayout that offers every touch event to an optional PopupTouchListener before normal
 * dispatch, and takes touches away from its children while a click or touch listener is attached.
 * The listener's dispatchTouchEvent result decides whether the frame's own dispatch runs at all.
 * The two listener setters keep the interception flag in step.
 */
package com.pelrotia.lovesnail.privacy.v.pushbubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.popup.PopupTouchListener;

public class VFrame extends FrameLayout {

    private PopupTouchListener onDispatchTouchEventListener;

    private boolean hasTouchListener;

    public VFrame(Context context) {
        super(context);
    }

    public VFrame(Context context,
                  AttributeSet attrs) {
        super(context, attrs);
    }

    public VFrame(Context context,
                  AttributeSet attrs,
                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds the child through addViewInLayout with preventRequestLayout true, so no layout pass is
     * requested here; the index goes through unchanged.
     */
    public boolean addViewAtIndex(View child, int indexExcludingBG, LayoutParams params) {
        return addViewInLayout(child, indexExcludingBG, params, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        // An IllegalArgumentException thrown by the listener is swallowed and counted as not
        // handled, so normal dispatch still runs.
        try {
            if (getOnDispatchTouchEventListener() != null) {
                intercept = getOnDispatchTouchEventListener().dispatchTouchEvent(ev);
            }
        } catch (IllegalArgumentException ignore) {
        }

        // A true result from the listener skips super, so neither the children nor this view's own
        // listeners see that event.
        return intercept || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a listener is set, every gesture goes to this frame rather than its children; the
        // flag reflects only the latest setOnClickListener or setOnTouchListener call.
        return hasTouchListener;
    }

    public PopupTouchListener getOnDispatchTouchEventListener() {
        return onDispatchTouchEventListener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        hasTouchListener = l != null;
        super.setOnClickListener(l);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        hasTouchListener = onTouchListener != null;
        super.setOnTouchListener(onTouchListener);
    }

    public void setOnDispatchTouchEventListener(PopupTouchListener onDispatchTouchEventListener) {
        this.onDispatchTouchEventListener = onDispatchTouchEventListener;
    }
}
