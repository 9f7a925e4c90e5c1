/*
 * Simplest alpha hook: the animated value becomes the transformation's alpha unchanged.
 */
package balloon.animation;

import android.view.animation.Transformation;

public class AlphaUpdater implements AlphaListener {

    @Override
    public void applyTransformation(float alpha, Transformation transformation) {
        transformation.setAlpha(alpha);
    }

}
