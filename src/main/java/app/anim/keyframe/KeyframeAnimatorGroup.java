/*
 * Drives several animators from one shared progress value, updating them in the order they were
 * added; each converts progress using its own duration.
 */
package app.anim.keyframe;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键帧
 */
public class KeyframeAnimatorGroup {

    private List<BaseKeyframeAnimator> animators = new ArrayList<>();

    public void addAnimator(BaseKeyframeAnimator animator) {
        animators.add(animator);
    }

    public void update(float progress) {
        for (BaseKeyframeAnimator animator : animators) {
            animator.update(progress);
        }
    }
}
