/*
 * Plays one scale pulse on a weakly held view. start cancels any running set, then plays X and Y
 * scale animators together over the current duration with the elastic interpolator.
 */
package app.ui.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Draws attention to a short text (a badge): the target pops up to 1.3 times its size and springs
 * back with {@link ElasticInterpolator}.
 */
public class TextAnimator {
    private WeakReference<View> targetRef;
    private AnimatorSet set;
    /**
     * In milliseconds; setDuration affects only sets started afterwards.
     */
    private long duration = 600;

    public void setTarget(View target) {
        // A null target clears the reference, so a later start returns early.
        targetRef = target == null ? null : new WeakReference<>(target);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start() {
        View target = targetRef != null ? targetRef.get() : null;
        if (target == null) {
            return;
        }
        // Cancelling first keeps two sets from driving the same scale properties at once.
        cancel();
        // Keyframes 1, 1.3, 1 take each axis up to the peak and back.
        ObjectAnimator sx = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.3f, 1f);
        ObjectAnimator sy = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.3f, 1f);
        set = new AnimatorSet();
        set.playTogether(sx, sy);
        set.setDuration(duration);
        set.setInterpolator(new ElasticInterpolator());
        set.start();
    }

    public void cancel() {
        if (set != null) {
            set.cancel();
            // Clearing the field makes a repeated cancel do nothing.
            set = null;
        }
    }
}
