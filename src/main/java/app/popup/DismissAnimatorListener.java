package app.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Closes a {@link TipPopup.AnimatedPopupWindow} once its exit animation ends or is cancelled. */
public class DismissAnimatorListener extends AnimatorListenerAdapter {
    private final TipPopup.AnimatedPopupWindow window;

    public DismissAnimatorListener(TipPopup.AnimatedPopupWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
        if (window.isShowing()) {
            window.closeQuietly();
        }
    }
}
