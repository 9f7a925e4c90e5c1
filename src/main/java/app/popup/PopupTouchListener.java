package app.popup;

import android.view.MotionEvent;

/** Sees a popup's touch events before its views do; true takes the event. */
public interface PopupTouchListener {
    boolean dispatchTouchEvent(MotionEvent event);
}
