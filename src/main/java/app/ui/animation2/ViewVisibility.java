/*
 * Toggles a view between VISIBLE and GONE with a show or hide animation from AnimationFactory, and
 * builds a 400 ms translation-Y animator.
 */
package app.ui.animation2;

import android.animation.ObjectAnimator;
import android.view.View;

import app.view.anim.AnimationFactory;

public class ViewVisibility {
	public static void animateVisibilityDefault(View view, boolean flag) {
		animateVisibility(view, 300L, flag);
	}

	public static void animateVisibility(View view, long duration,
			boolean visible) {
		// No-op for a null view or one already in the requested state; INVISIBLE counts as hidden,
		// so hiding it does nothing.
		if (view != null && (view.getVisibility() == View.VISIBLE) != visible) {
			view.clearAnimation();
			view.startAnimation(visible ? AnimationFactory.createShowAnimation(duration)
					: AnimationFactory.createHideAnimation(duration));

			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public static ObjectAnimator createTranslationYAnimator(View view,
			float... values) {
		long duration = 400L;
		return ViewAnimators.createAnimator(view, View.TRANSLATION_Y, 0L,
				duration, null, values);
	}

	/**
	 * Hiding skips the animation and the null check, so view must be non-null when flag is false.
	 */
	public static void setVisibleWithFade(View view, boolean flag) {
		if (flag)
			animateVisibility(view, 300L, flag);
		else
			view.setVisibility(View.GONE);
	}
}
