/*
 * Hook that turns each animated value of a balloon into its Transformation.
 */
package balloon.animation;

import android.view.animation.Transformation;

public interface AlphaListener {

    void applyTransformation(float alpha, Transformation transformation);

}
