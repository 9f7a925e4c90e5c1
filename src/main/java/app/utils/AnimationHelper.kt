/*
 * Every ValueAnimator builder ends in the private start. start sets the delay and duration,
 * attaches the optional frame listener and end callback, and starts at once. It returns the
 * animator so callers can cancel it. animate, floatAnim and startFloatAnimator are animateFloat
 * under other names. intAnim, startIntAnimator and animateHeight pass through animateInt. rotate
 * and translate use view animations on the view itself instead.
 */
package app.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation

/**
 * Value animators started in one call: after [delay] ms they run for [duration] ms from one value
 * to another, feed each frame to the listener and call the end callback once.
 */
object AnimationHelper {

    /**
     * Number takes Int, Long or fractional values. toLong truncates, so a duration of 250.9
     * becomes 250 ms. ValueAnimator rejects a negative duration with IllegalArgumentException.
     */
    private fun start(animator: ValueAnimator, delay: Number, duration: Number,
                      listener: ValueAnimator.AnimatorUpdateListener?, end: ((Animator) -> Unit)?): ValueAnimator {
        animator.startDelay = delay.toLong()
        animator.duration = duration.toLong()
        listener?.let { animator.addUpdateListener(it) }
        // onAnimationEnd also fires after cancel(), so end runs whether the animation finishes or
        // is cancelled.
        if (end != null) animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = end(animation)
        })
        // ValueAnimator.start needs a thread with a Looper, normally the main thread.
        animator.start()
        return animator
    }

    @JvmStatic
    @JvmOverloads
    fun animateFloat(delay: Number, duration: Number, from: Float, to: Float,
                     listener: ValueAnimator.AnimatorUpdateListener?, end: ((Animator) -> Unit)? = null): ValueAnimator =
        start(ValueAnimator.ofFloat(from, to), delay, duration, listener, end)

    /**
     * Frames carry Int values, read as animatedValue as Int in the listener.
     */
    @JvmStatic
    @JvmOverloads
    fun animateInt(delay: Number, duration: Number, from: Int, to: Int,
                   listener: ValueAnimator.AnimatorUpdateListener?, end: ((Animator) -> Unit)? = null): ValueAnimator =
        start(ValueAnimator.ofInt(from, to), delay, duration, listener, end)

    /** Colours are interpolated in ARGB. */
    @JvmStatic
    @JvmOverloads
    fun animateColor(delay: Number, duration: Number, from: Int, to: Int,
                     listener: ValueAnimator.AnimatorUpdateListener?, end: ((Animator) -> Unit)? = null): ValueAnimator =
        start(ValueAnimator.ofObject(ArgbEvaluator(), from, to), delay, duration, listener, end)

    /**
     * Same as animateFloat.
     */
    @JvmStatic
    @JvmOverloads
    fun animate(delay: Number, duration: Number, from: Float, to: Float,
                listener: ValueAnimator.AnimatorUpdateListener?, end: ((Animator) -> Unit)? = null): ValueAnimator =
        animateFloat(delay, duration, from, to, listener, end)

    /**
     * Same as animateFloat.
     */
    @JvmStatic
    @JvmOverloads
    fun floatAnim(delay: Number, duration: Number, from: Float, to: Float,
                  listener: ValueAnimator.AnimatorUpdateListener?, end: ((Animator) -> Unit)? = null): ValueAnimator =
        animateFloat(delay, duration, from, to, listener, end)

    @JvmStatic
    @JvmOverloads
    fun intAnim(delay: Number, duration: Number, from: Int, to: Int,
                listener: ValueAnimator.AnimatorUpdateListener?, end: ((Animator) -> Unit)? = null): ValueAnimator =
        animateInt(delay, duration, from, to, listener, end)

    @JvmStatic
    fun startFloatAnimator(delay: Number, duration: Number, from: Float, to: Float,
                           listener: ValueAnimator.AnimatorUpdateListener?, end: ((Animator) -> Unit)?): ValueAnimator =
        animateFloat(delay, duration, from, to, listener, end)

    @JvmStatic
    fun startIntAnimator(delay: Number, duration: Number, from: Int, to: Int,
                         listener: ValueAnimator.AnimatorUpdateListener?, end: ((Animator) -> Unit)?): ValueAnimator =
        animateInt(delay, duration, from, to, listener, end)

    /** A height from [startHeight] to [endHeight] in [animateTime] ms, after [timeDuration] ms. */
    @JvmStatic
    fun animateHeight(timeDuration: Number, animateTime: Number, startHeight: Int, endHeight: Int,
                      onAnimationUpdate: (ValueAnimator) -> Unit, onAnimationEnd: (Animator) -> Unit): ValueAnimator =
        animateInt(timeDuration, animateTime, startHeight, endHeight, { onAnimationUpdate(it) }, onAnimationEnd)

    /** Turns [view] from [from] to [to] degrees about its centre (a view animation: clearAnimation stops it). */
    @JvmStatic
    fun rotate(delay: Number, duration: Number, from: Float, to: Float, view: View) {
        // A pivot of 0.5 RELATIVE_TO_SELF on both axes is the view's centre.
        val anim = RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.startOffset = delay.toLong()
        anim.duration = duration.toLong()
        // A linear interpolator gives constant angular speed. For example, 0 to 360 over 1000 ms
        // turns 0.36 degrees per ms.
        anim.interpolator = LinearInterpolator()
        // fillAfter is not set, so the view goes back to its original angle when the animation
        // ends. The layout and touch area never move.
        view.startAnimation(anim)
    }

    /** Moves [view] by the given deltas and keeps it there (a view animation). */
    @JvmStatic
    fun translate(delay: Number, duration: Number, fromX: Float, toX: Float, fromY: Float, toY: Float, view: View) {
        // These constructor values are absolute px offsets from the view's laid-out position.
        val anim = TranslateAnimation(fromX, toX, fromY, toY)
        anim.startOffset = delay.toLong()
        anim.duration = duration.toLong()
        // fillAfter keeps the final offset drawn, but the layout position and the touch area stay
        // where they were.
        anim.fillAfter = true
        view.startAnimation(anim)
    }
}
