package app.cache.ui;

import android.animation.Animator;

/** Small animator helpers. */
public final class AnimatorUtils {
    private AnimatorUtils() {
    }

    /** Adds the listener once; a listener already attached is not added again. */
    public static void addListener(Animator animator, Animator.AnimatorListener listener) {
        if (animator.getListeners() == null || !animator.getListeners().contains(listener)) {
            animator.addListener(listener);
        }
    }
}
