/*
 * Runnable that starts a frame animation on an AnimationHost's view. It stops any running
 * animation, moves the view to startY, installs the drawable as its background, shows the view and
 * starts the animation; a null drawable makes run do nothing.
 */
package app.camera.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

public class AnimationStarter implements Runnable{
    public final AnimationHost target;
    public final AnimationDrawable drawable;
    public final float startY;

    public AnimationStarter(AnimationHost animationHost, AnimationDrawable animationDrawable, float f) {
        target = animationHost;
        drawable = animationDrawable;
        startY = f;
    }

    @Override
    public void run() {
        if (drawable != null) {
            if (target.animation != null)
                target.animation.stop();
            target.view.setY(startY);
            target.view.setBackgroundDrawable(drawable);
            target.view.setVisibility(View.VISIBLE);
            // The running animation is read back from the view's background and stored on the
            // host, so the next run can stop it.
            target.animation = (AnimationDrawable) target.view.getBackground();
            target.animation.start();
        }
    }
}
