/*
 * Sends each interpolated keyframe value to the target's translation setter; easing comes from
 * per-keyframe or default interpolators.
 */
package app.anim.keyframe;

import android.view.animation.Interpolator;

public class TranslationKeyframeAnimator extends InterpolatedKeyframeAnimator{

    public TranslationKeyframeAnimator(KeyframeTarget target, Interpolator interpolator) {
        super(target, interpolator);
    }

    @Override
    public void applyValue(float v) {
        target.setTranslation(v);
    }
}
