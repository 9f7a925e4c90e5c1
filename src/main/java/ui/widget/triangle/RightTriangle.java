/*
 * Draws a filled triangle pointing right. Its state maps the bounds to the top-left, bottom-left
 * and right-middle corners. The default constructor makes a fresh state through createState.
 * newDrawable passes the existing state to a new instance, which then takes the color stored in
 * that state.
 */
package ui.widget.triangle;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class RightTriangle extends TriangleDrawable {
    @Override
    public TriangleState createState() {
        return new RightTriangleState();
    }

    public RightTriangle(TriangleState state) {
        super(state);
    }

    public RightTriangle() {
        super();
    }

    @Override
    public float getRotation() {
        // 90 is neither 0 nor 180, so the base class swaps the sides and reports 30 wide by 60
        // high by default.
        return 90;
    }

    public static class RightTriangleState extends TriangleState {

        private RightTriangleState() {
        }

        @Override
        public int[] computePoints(Rect bounds) {
            int[] triPoints = new int[6];

            triPoints[0] = bounds.left;
            triPoints[1] = bounds.top;
            triPoints[2] = bounds.left;
            triPoints[3] = bounds.bottom;
            triPoints[4] = bounds.right;
            triPoints[5] = bounds.centerY();

            return triPoints;
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            return new RightTriangle(this);
        }
    }
}
