/*
 * Linear layout that passes every touch it intercepts to one TouchTracker shared by all instances.
 * Once a click listener is set, it takes touches from its children. Callers call startTracking,
 * let touches happen, then call finishTracking to read two flags and reset the tracker.
 */
package com.pelrotia.lovesnail.privacy.v;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.core.util.Pair;

import app.util2.CollectionUtils;

public class VLinear extends LinearLayout {

    private boolean clickable;
    /**
     * Static, so all instances feed the same tracker state.
     */
    public static TouchTracker touchTracker = new TouchTracker();

    public VLinear(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        touchTracker.recordTouch(ev);
        // True only after a non-null click listener is set; the layout then gets the touches
        // instead of its children.
        return clickable;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickable = (l != null);
        super.setOnClickListener(l);
    }

    public VLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VLinear(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public static class TouchTracker {

        /**
         * Marks that no value has been recorded yet; -2 marks that values differed between downs.
         */
        public static final float UNSET = -3231232.00f;
        private boolean validTouch = false;
        private float pressure = UNSET;
        private float xPrecision = UNSET;
        private float yPrecision = UNSET;
        private boolean armed = false;

        public void recordTouch(MotionEvent event) {
            if (armed && event.getAction() == MotionEvent.ACTION_DOWN) {
                // The first flag is set when the device id is 0 or the first pointer's tool type
                // is 0, and it stays set until finishTracking.
                if (event.getDeviceId() == 0 || event.getToolType(0) == 0) {
                    validTouch = true;
                }
                // The first down stores its pressure and precision. A later down with different
                // values sets all three to -2, which then sticks, so pressures 0.5 then 0.7 give
                // -2.
                if (pressure == UNSET && xPrecision == UNSET && yPrecision == UNSET) {
                    pressure = event.getPressure();
                    xPrecision = event.getXPrecision();
                    yPrecision = event.getYPrecision();
                } else if (pressure != event.getPressure()
                    || yPrecision != event.getYPrecision()
                    || xPrecision != event.getXPrecision()) {
                    if (pressure != -2) {
                        pressure = -2;
                        xPrecision = -2;
                        yPrecision = -2;
                    }
                }
            }
        }

        /**
         * With no down recorded, this returns (false, true).
         */
        public Pair<Boolean, Boolean> finishTracking() {
            armed = false;
            boolean valid = validTouch;
            boolean vers = pressure != -2f;
            validTouch = false;
            pressure = UNSET;
            xPrecision = UNSET;
            yPrecision = UNSET;
            return CollectionUtils.pairOf(valid, vers);
        }

        public void startTracking() {
            armed = true;
        }
    }
}
