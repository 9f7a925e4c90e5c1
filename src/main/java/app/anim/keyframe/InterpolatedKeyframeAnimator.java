/*
 * Adds per-keyframe interpolators so each segment can ease differently. A segment uses the
 * interpolator stored at its start time, or the default when none is stored.
 */
package app.anim.keyframe;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.LinkedHashMap;

/**
 * 关键帧动画动画
 */
public abstract class InterpolatedKeyframeAnimator extends BaseKeyframeAnimator {
    private LinkedHashMap<Integer, Interpolator> interpolators = new LinkedHashMap<>();

    public InterpolatedKeyframeAnimator(KeyframeTarget target)  {
        this(target, new LinearInterpolator());
    }

    public InterpolatedKeyframeAnimator()  {
        this(null, new LinearInterpolator());
    }

    public InterpolatedKeyframeAnimator(KeyframeTarget target, Interpolator interpolator) {
        super(target, interpolator);
    }


    @Override
    public Interpolator getInterpolator(int time) {
        if (interpolators.containsKey(time)) {
            return interpolators.get(time);
        }
        return super.getInterpolator(time);
    }

    public void addKeyframeWithInterpolator(int time, float value, Interpolator interpolator) {
        addKeyframe(time, value);
        // A null interpolator adds no entry, so an interpolator stored earlier for the same time
        // stays in effect.
        if (interpolator != null) {
            interpolators.put(time, interpolator);
        }
    }
}
