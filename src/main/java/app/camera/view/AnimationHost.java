package app.camera.view;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

/** A view of the liveness screen that plays a frame animation (the prompt icon) and the animation it plays. */
public class AnimationHost {
    public View view;
    public AnimationDrawable animation;

    public AnimationHost(View view) {
        this.view = view;
    }
}
