/*
 * Draws a filled triangle pointing left. Its state maps the bounds to the top-right, bottom-right
 * and left-middle corners. The default constructor makes a fresh state through createState.
 * newDrawable passes the existing state to a new instance, which then takes the color stored in
 * that state.
 */
package ui.widget.triangle;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class LeftTriangle extends TriangleDrawable {
    @Override
    public TriangleState createState() {
        return new LeftTriangleState();
    }

    public LeftTriangle(TriangleState state) {
        super(state);
    }

    public LeftTriangle() {
        super();
    }

    @Override
    public float getRotation() {
        // -90 is neither 0 nor 180, so the base class swaps the sides and reports 30 wide by 60
        // high by default.
        return -90;
    }

    public static class LeftTriangleState extends TriangleState {

        private LeftTriangleState() {
        }

        @Override
        public int[] computePoints(Rect bounds) {
            int[] triPoints = new int[6];

            triPoints[0] = bounds.right;
            triPoints[1] = bounds.top;
            triPoints[2] = bounds.right;
            triPoints[3] = bounds.bottom;
            triPoints[4] = bounds.left;
            triPoints[5] = bounds.centerY();

            return triPoints;
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            return new LeftTriangle(this);
        }
    }
}
