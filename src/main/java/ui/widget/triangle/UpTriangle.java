package ui.widget.triangle;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class UpTriangle extends TriangleDrawable {
    @Override
    public TriangleState createState() {
        return new UpTriangleState();
    }

    public UpTriangle(TriangleState state) {
        super(state);
    }

    public UpTriangle() {
        super();

    }

    @Override
    public float getRotation() {
        // 0 makes TriangleDrawable report a wide intrinsic size, longSide wide and shortSide high.
        return 0;
    }

    public static class UpTriangleState extends TriangleState {

        private UpTriangleState() {
        }

        @Override
        public int[] computePoints(Rect bounds) {
            // x,y pairs with the base on the bottom edge and the apex at top centre. Bounds
            // (0,0,60,30) give {0,30, 60,30, 30,0}.
            int[] triPoints = new int[6];

            triPoints[0] = bounds.left;
            triPoints[1] = bounds.bottom;
            triPoints[2] = bounds.right;
            triPoints[3] = bounds.bottom;
            triPoints[4] = bounds.centerX();
            triPoints[5] = bounds.top;

            return triPoints;
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            return new UpTriangle(this);
        }

    }
}
