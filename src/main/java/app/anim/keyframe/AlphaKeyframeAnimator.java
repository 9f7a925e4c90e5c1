/*
 * Sends each value computed from the keyframes to the target's alpha setter, eased by per-keyframe
 * or default interpolators.
 */
package app.anim.keyframe;

import android.view.animation.Interpolator;

public class AlphaKeyframeAnimator extends InterpolatedKeyframeAnimator {

    public AlphaKeyframeAnimator(KeyframeTarget target, Interpolator interpolator) {
        super(target, interpolator);
    }

    @Override
    public void applyValue(float value) {
        target.setAlpha(value);
    }
}
