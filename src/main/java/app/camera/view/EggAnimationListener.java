/*
 * Copies each Integer value from the animator into the EggView's animationValue and invalidates
 * the view so it redraws; a non-Integer value would fail the cast.
 */
package app.camera.view;

import android.animation.ValueAnimator;

import com.megvii.lv5.sdk.view.EggView;

public class EggAnimationListener implements ValueAnimator.AnimatorUpdateListener{
    public final EggView view;

    public EggAnimationListener(EggView eggView) {
        view = eggView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.animationValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        view.invalidate();
    }
}
