package app.ui.animation;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A {@link Scroller} used for rotations: its x value carries the angle in degrees.
 */
public class RotationScroller extends Scroller {
    public RotationScroller(Context context) {
        super(context);
    }

    public RotationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public RotationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }
}
