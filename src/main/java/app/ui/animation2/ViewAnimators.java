/*
 * Builds ObjectAnimators for View float properties and appends them to a list the caller supplies.
 * createAnimator is the shared factory that sets start delay, duration and an optional listener;
 * the WithRepeat variants then pass the animator through applyRepeat to set interpolator and
 * repetition. Scale helpers add one animator per axis, while the Floats helpers, fadeIn and
 * fadeOut add bare animators with no delay and the default duration.
 */
package app.ui.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.List;

public class ViewAnimators {
	/**
	 * The varargs are keyframe values for the property, so (1, 0) fades the view out over duration
	 * after startDelay.
	 */
	public static void addAlpha(List<Animator> animators, View view,
			long startDelay, long duration, AnimatorListenerAdapter listener,
			float... values) {
		ObjectAnimator animator = createAnimator(view, View.ALPHA, startDelay,
				duration, listener, values);
		animators.add(animator);
	}

	/**
	 * No timing is set, so the animator runs with no start delay and ObjectAnimator's default
	 * duration.
	 */
	public static void addAlphaFloats(List<Animator> list, View view,
			float... values) {
		list.add(ObjectAnimator.ofFloat(view, View.ALPHA, values));
	}

	public static void addAlphaWithRepeat(List<Animator> animators, View view,
			long startDelay, long duration, AnimatorListenerAdapter listener,
			int repeat, int repeatMode, Interpolator interpolator,
			float... values) {
		ObjectAnimator animator = createAnimator(view, View.ALPHA, startDelay,
				duration, listener, values);
		applyRepeat(animator, repeat, repeatMode, interpolator);
		animators.add(animator);
	}

	/**
	 * Null animators are ignored. repeatMode is applied only when positive, as
	 * ValueAnimator.RESTART and REVERSE are; any count below -1, which is ValueAnimator.INFINITE,
	 * is clamped to 0, so repeat -5 plays once.
	 */
	private static void applyRepeat(ValueAnimator animator, int repeat,
			int repeatMode, Interpolator interpolator) {
		if (animator == null)
			return;
		if (interpolator != null)
			animator.setInterpolator(interpolator);
		if (repeatMode > 0)
			animator.setRepeatMode(repeatMode);
		if (repeat < -1)
			repeat = 0;
		animator.setRepeatCount(repeat);
	}

	/**
	 * A null listener is skipped rather than added.
	 */
	private static void applyTiming(ObjectAnimator animator, long startDelay,
			long duration, AnimatorListenerAdapter listener) {
		animator.setStartDelay(startDelay);
		animator.setDuration(duration);
		if (listener != null)
			animator.addListener(listener);
	}

	/**
	 * The listener goes only on the X animator so its callbacks fire once for the pair rather than
	 * twice.
	 */
	public static void addScale(List<Animator> animators, View view,
			long startDelay, long duration, AnimatorListenerAdapter listener,
			float... values) {
		addScaleX(animators, view, startDelay, duration, listener, values);

		addScaleY(animators, view, startDelay, duration, null, values);
	}

	/**
	 * Adds scale Y, scale X and alpha animators, each from 0 to 1, so the view grows as it
	 * appears.
	 */
	public static void fadeIn(List<Animator> list, View view) {
		addScaleFloats(list, view, 0, 1);
		addAlphaFloats(list, view, 0, 1);
	}

	/**
	 * Scale and alpha each go from 1 to 0, so the view shrinks as it disappears.
	 */
	public static void fadeOut(List<Animator> list, View view) {
		addScaleFloats(list, view, 1, 0);
		addAlphaFloats(list, view, 1, 0);
	}

	/**
	 * The Y animator is added before the X one, so list order is Y then X.
	 */
	public static void addScaleFloats(List<Animator> list, View view,
			float... values) {
		list.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, values));
		list.add(ObjectAnimator.ofFloat(view, View.SCALE_X, values));
	}

	/**
	 * Both axes share timing and repeat settings; only the X animator carries the listener.
	 */
	public static void addScaleWithRepeat(List<Animator> animators, View view,
			long startDelay, long duration, AnimatorListenerAdapter listener,
			int repeat, int repeatMode, Interpolator interpolator,
			float... values) {
		addScaleXWithRepeat(animators, view, startDelay, duration, listener,
				repeat, repeatMode, interpolator, values);

		addScaleYWithRepeat(animators, view, startDelay, duration, null,
				repeat, repeatMode, interpolator, values);
	}

	public static void addScaleX(List<Animator> animators, View view,
			long startDelay, long duration, AnimatorListenerAdapter listener,
			float... values) {
		ObjectAnimator animator = createAnimator(view, View.SCALE_X,
				startDelay, duration, listener, values);
		animators.add(animator);
	}

	public static void addScaleXWithRepeat(List<Animator> animators, View view,
			long startDelay, long duration, AnimatorListenerAdapter listener,
			int repeat, int repeatMode, Interpolator interpolator,
			float... values) {
		ObjectAnimator animator = createAnimator(view, View.SCALE_X,
				startDelay, duration, listener, values);
		applyRepeat(animator, repeat, repeatMode, interpolator);
		animators.add(animator);
	}

	public static void addScaleY(List<Animator> animators, View view,
			long startDelay, long duration, AnimatorListenerAdapter listener,
			float... values) {
		ObjectAnimator animator = createAnimator(view, View.SCALE_Y,
				startDelay, duration, listener, values);
		animators.add(animator);
	}

	public static void addScaleYWithRepeat(List<Animator> animators, View view,
			long startDelay, long duration, AnimatorListenerAdapter listener,
			int repeat, int repeatMode, Interpolator interpolator,
			float... values) {
		ObjectAnimator animator = createAnimator(view, View.SCALE_Y,
				startDelay, duration, listener, values);
		applyRepeat(animator, repeat, repeatMode, interpolator);
		animators.add(animator);
	}

	/**
	 * Values are pixel offsets from the view's layout position, as View.TRANSLATION_X uses.
	 */
	public static void addTranslationX(List<Animator> animators, View view,
			long startDelay, long duration, AnimatorListenerAdapter listener,
			float... values) {
		ObjectAnimator animator = createAnimator(view, View.TRANSLATION_X,
				startDelay, duration, listener, values);
		animators.add(animator);
	}

	public static void addTranslationY(List<Animator> animators, View view,
			long startDelay, long duration, AnimatorListenerAdapter listener,
			float... values) {
		ObjectAnimator animator = createAnimator(view, View.TRANSLATION_Y,
				startDelay, duration, listener, values);
		animators.add(animator);
	}

	/**
	 * Values are degrees about the pivot in the screen plane; addRotationX and addRotationY turn
	 * about the horizontal and vertical axes instead.
	 */
	public static void addRotation(List<Animator> animators, View view,
			long startDelay, long duration, AnimatorListenerAdapter listener,
			float... values) {
		ObjectAnimator animator = createAnimator(view, View.ROTATION,
				startDelay, duration, listener, values);
		animators.add(animator);
	}

	public static void addRotationX(List<Animator> animators, View view,
			long startDelay, long duration, AnimatorListenerAdapter listener,
			float... values) {
		ObjectAnimator animator = createAnimator(view, View.ROTATION_X,
				startDelay, duration, listener, values);
		animators.add(animator);
	}

	public static void addRotationY(List<Animator> animators, View view,
			long startDelay, long duration, AnimatorListenerAdapter listener,
			float... values) {
		ObjectAnimator animator = createAnimator(view, View.ROTATION_Y,
				startDelay, duration, listener, values);
		animators.add(animator);
	}

	/**
	 * Public so callers can build a single timed animator without a list; ViewVisibility uses it
	 * for its translation animator.
	 */
	public static ObjectAnimator createAnimator(View view,
			Property<View, Float> property, long startDelay, long duration,
			AnimatorListenerAdapter listener, float... values) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, values);
		applyTiming(animator, startDelay, duration, listener);
		return animator;
	}
}
