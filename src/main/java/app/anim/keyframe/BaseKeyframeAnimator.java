/*
 * Stores keyframes as time-to-value pairs and turns a 0–1 progress into a value for the target. On
 * each update it multiplies progress by the duration to get a time, finds the keyframes on either
 * side of it, eases the fraction between them and passes the result to applyValue. Subclasses
 * choose which target property receives the value and may supply a per-segment interpolator
 * through getInterpolator. Nothing happens while no target is set, and the duration defaults to 0,
 * which maps every progress to time 0 until setDuration is called.
 */
package app.anim.keyframe;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 关键帧动画动画
 */
public abstract class BaseKeyframeAnimator {

    //关键帧信息
    public LinkedHashMap<Integer, Float> keyframes = new LinkedHashMap<>();
    //目标对象
    public KeyframeTarget target;
    private Interpolator defaultInterpolator;
    private int duration;

    public BaseKeyframeAnimator(KeyframeTarget target)  {
        this(target, new LinearInterpolator());
    }

    public BaseKeyframeAnimator()  {
        this(null, new LinearInterpolator());
    }

    public BaseKeyframeAnimator(KeyframeTarget target, Interpolator interpolator) {
        this.target = target;
        this.defaultInterpolator = interpolator;
    }

    /**
     * Reusing a time replaces its value but keeps its original place in the iteration order; the
     * search in update expects times added in ascending order.
     */
    public void addKeyframe(int time, float value) {
        keyframes.put(time, value);
    }

    public Interpolator getInterpolator(int time) {
        return defaultInterpolator;
    }

    /**
     * 设置动画目标
     */
    public void setTarget(KeyframeTarget target) {
        this.target = target;
    }

    /*
     * 设置持续时间
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 计算当前值
     */
    public void update(float progress) {
        if (target == null) {
            return;
        }

        //按添加顺序的关键帧时间
        List<Integer> sortedKeys = new ArrayList<>(keyframes.keySet());
        int startTime = -1;
        int endTime = -1;
        float startValue = -1;
        float endValue = -1;

        // Keys are visited in insertion order: the last key at or before the current time becomes
        // the start and the first key after it becomes the end. For example, keys 0, 500 and 1000
        // with duration 1000 and progress 0.25 give time 250, start 0 and end 500.
        for (int i = 0; i < keyframes.size(); i++) {
            if (sortedKeys.get(i) <= progress * duration) {
                startTime = sortedKeys.get(i);
                startValue = keyframes.get(startTime);
            }
            if (sortedKeys.get(i) > progress * duration) {
                endTime = sortedKeys.get(i);
                endValue = keyframes.get(endTime);
                break;
            }
        }

        float value = 0.0f;
        if (startTime >= 0 && endTime >= 0) {
            // This is the fraction through the segment; in the example it is (250 - 0) / (500 - 0)
            // = 0.5 before easing.
            float p = progress * (float) duration;
            //计算进度
            float v = (p - startTime) / (endTime - startTime);

            // The segment is eased by the interpolator registered for its starting keyframe.
            Interpolator interpolator = getInterpolator(startTime);
            if (interpolator != null) {
                v = interpolator.getInterpolation(v);
            }
            value = StringUtil.lerp(endValue, startValue, v, startValue);
        } else if (startTime < 0 || endTime >= 0) {
            // A time before the first keyframe gives 0 here; past the last keyframe the else
            // branch holds the final value.
            value = 0.0f;
        } else {
            value = startValue;
        }

        applyValue(value);
    }

    public abstract void applyValue(float value);
}
