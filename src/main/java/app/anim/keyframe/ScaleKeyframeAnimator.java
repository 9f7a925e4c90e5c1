/*
 * Sends each interpolated keyframe value to the target's scale setter; easing comes from
 * per-keyframe or default interpolators.
 */
package app.anim.keyframe;

import android.view.animation.Interpolator;

public class ScaleKeyframeAnimator extends InterpolatedKeyframeAnimator {

    public ScaleKeyframeAnimator(KeyframeTarget target, Interpolator interpolator) {
        super(target, interpolator);
    }

    @Override
    public void applyValue(float value) {
        target.setScale(value);
    }
}
