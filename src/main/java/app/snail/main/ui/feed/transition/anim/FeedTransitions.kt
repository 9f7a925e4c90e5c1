/*
 * Two Transition subclasses for the feed's like animation. FadeTransition moves a view's alpha
 * between 0 and 1, and FlipTransition turns a view about its Y axis while fading its background
 * between two colours. Both record a view property under one shared key, but createAnimator never
 * reads those captured values and always animates between fixed endpoints.
 */
package app.snail.main.ui.feed.transition.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.transition.Transition
import android.transition.TransitionValues
import android.view.ViewGroup
import androidx.core.content.ContextCompat

/**
 * The key both transitions use for their captured value; FlipTransition stores rotationY under it.
 */
private const val ALPHA = "feed:transition:alpha"

/** The like icon fades in on enter and out on exit. */
class FadeTransition(private val isEnter: Boolean) : Transition() {
    override fun captureStartValues(values: TransitionValues) {
        values.values[ALPHA] = values.view.alpha
    }

    override fun captureEndValues(values: TransitionValues) {
        values.values[ALPHA] = values.view.alpha
    }

    override fun createAnimator(root: ViewGroup, start: TransitionValues?, end: TransitionValues?): Animator? {
        // The end snapshot is preferred, so a view that exists only at the start still animates;
        // with neither snapshot no animator is made.
        val view = (end ?: start)?.view ?: return null
        // Fixed endpoints: on enter the view starts fully transparent whatever its captured alpha
        // was.
        return if (isEnter) ObjectAnimator.ofFloat(view, "alpha", 0f, 1f) else ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
    }
}

/**
 * The card flips over into the composer (on enter) or back (on exit), its background going
 * between the two colour resources.
 */
class FlipTransition(private val isEnter: Boolean, private val startColor: Int, private val endColor: Int) : Transition() {
    override fun captureStartValues(values: TransitionValues) {
        values.values[ALPHA] = values.view.rotationY
    }

    override fun captureEndValues(values: TransitionValues) {
        values.values[ALPHA] = values.view.rotationY
    }

    override fun createAnimator(root: ViewGroup, start: TransitionValues?, end: TransitionValues?): Animator? {
        val view = (end ?: start)?.view ?: return null
        // On enter the view starts edge-on at 90 degrees and turns to face the viewer; on exit it
        // turns back to edge-on.
        val flip = if (isEnter) ObjectAnimator.ofFloat(view, "rotationY", 90f, 0f) else ObjectAnimator.ofFloat(view, "rotationY", 0f, 90f)
        // startColor and endColor are colour resource ids resolved against the view's context, and
        // they are used in the same order for enter and exit.
        val from = ContextCompat.getColor(view.context, startColor)
        val to = ContextCompat.getColor(view.context, endColor)
        val color = ValueAnimator.ofObject(ArgbEvaluator(), from, to)
        // Every frame replaces the view's background with a new ColorDrawable of the interpolated
        // colour, so the earlier background is dropped.
        color.addUpdateListener { view.background = ColorDrawable(it.animatedValue as Int) }
        // The turn and the colour fade start together, each with its own default duration.
        return AnimatorSet().apply { playTogether(flip, color) }
    }
}
