/*
 * Each call builds a new AlphaAnimation, so views never share one animation's state. The show fade
 * runs alpha 0 to 1 and the hide fade 1 to 0, over the duration in milliseconds.
 */
package app.view.anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** View animations for showing and hiding: fades over the given time. */
public final class AnimationFactory {
    private AnimationFactory() {
    }

    public static Animation createShowAnimation(long duration) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        return animation;
    }

    public static Animation createHideAnimation(long duration) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        return animation;
    }
}
