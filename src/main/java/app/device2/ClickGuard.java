/*
 * Wraps click listeners so a tap within half a second of the last accepted tap is dropped. Timing
 * uses the uptime clock, which wall-clock changes do not affect.
 */
package app.device2;

import android.os.SystemClock;
import android.view.View;

import app.util2.CollectionUtils;

import java.util.List;

public class ClickGuard {
    /**
     * Each call builds a new wrapper with its own lastClickTime starting at 0. Passing null clears
     * the view's listener.
     */
    public static void setDebouncedClickListener(View view, final View.OnClickListener listener) {
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                private static final int INTERVAL_CLICK = 500;
                public long lastClickTime;

                @Override
                public void onClick(View v) {
                    // Example: after a tap is accepted at time t, a tap at t+300 is dropped and
                    // leaves the timer unchanged. A tap at t+600 passes because 600 > 500.
                    if (SystemClock.uptimeMillis() - lastClickTime > INTERVAL_CLICK) {
                        lastClickTime = SystemClock.uptimeMillis();
                        listener.onClick(v);
                    }
                }
            });
        } else {
            view.setOnClickListener(null);
        }
    }

    public static void setDebouncedClickListeners(List<View> views, View.OnClickListener listener) {
        if (CollectionUtils.isNullOrEmpty(views) || listener == null) {
            return;
        }
        for (View view : views) {
            setDebouncedClickListener(view, listener);
        }
    }
}
