/*
 * Draws a filled triangle pointing down. Its state maps the bounds to the top-left, top-right and
 * bottom-centre corners. The default constructor makes a fresh state through createState.
 * newDrawable passes the existing state to a new instance, which then takes the color stored in
 * that state.
 */
package ui.widget.triangle;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class DownTriangle extends TriangleDrawable {
    @Override
    public TriangleState createState() {
        return new DownTriangleState();
    }

    public DownTriangle(TriangleState state) {
        super(state);
    }

    public DownTriangle() {
        super();
    }

    @Override
    public float getRotation() {
        // The base class treats 180 as horizontal, so the default intrinsic size is 60 wide by 30
        // high.
        return 180;
    }

    public static class DownTriangleState extends TriangleState {

        private DownTriangleState() {
        }

        @Override
        public int[] computePoints(Rect bounds) {
            int[] triPoints = new int[6];

            triPoints[0] = bounds.left;
            triPoints[1] = bounds.top;
            triPoints[2] = bounds.right;
            triPoints[3] = bounds.top;
            triPoints[4] = bounds.centerX();
            triPoints[5] = bounds.bottom;

            return triPoints;
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            return new DownTriangle(this);
        }
    }
}
