/*
 * Sends each interpolated keyframe value to the target's rotation setter; easing comes from
 * per-keyframe or default interpolators.
 */
package app.anim.keyframe;

import android.view.animation.Interpolator;

public class RotationKeyframeAnimator extends InterpolatedKeyframeAnimator {

    public RotationKeyframeAnimator(KeyframeTarget target, Interpolator interpolator) {
        super(target, interpolator);
    }

    @Override
    public void applyValue(float value) {
        target.setRotation(value);
    }
}
