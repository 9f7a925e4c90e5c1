package app.ui.animation;

import android.view.animation.Animation;

/**
 * 略去非必要的动画回调方法
 */

public abstract class SimpleAnimationListener implements Animation.AnimationListener{

    /**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Notifies the end of the animation.
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public abstract void onAnimationEnd(Animation animation);

    /**
     * Notifies the repetition of the animation.
     *
     * @param animation The animation which was repeated.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
