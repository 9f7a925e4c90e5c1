/*
 * These are the setters each keyframe animator calls to write its computed value.
 */
package app.anim.keyframe;

/**
 * 动画目标属性
 */
public interface KeyframeTarget<T> {

    void setAlpha(float v);

    void setRotation(float v);

    void setScale(float v);

    void setTranslation(float v);
}
