/*
 * Base for the triangle drawables. Each subclass supplies a TriangleState that turns the current
 * bounds into three points. It also supplies a rotation, which only decides whether the long or
 * the short side is reported as intrinsic width or height. On every draw the state's path is
 * rebuilt from getBounds and filled with an anti-aliased paint. The state holds the color and the
 * Path and is returned as the ConstantState, so drawables made from it through newDrawable reuse
 * that color and that Path object.
 */
package ui.widget.triangle;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TriangleDrawable extends Drawable {
    private TriangleState state;
    private Paint paint;
    /**
     * Default intrinsic side lengths. getIntrinsicWidth and getIntrinsicHeight choose between them
     * according to getRotation.
     */
    private int longSide = 60;
    private int shortSide = 30;

    public abstract float getRotation();

    public abstract TriangleState createState();

    public TriangleDrawable() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        // createState is the subclass override, called here during super construction, so it must
        // not rely on subclass fields.
        this.state = createState();
    }

    public TriangleDrawable(TriangleState state) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        this.state = state;
        // Copies the state's stored color onto this paint, so a drawable built from a shared state
        // draws in the same color.
        setColor(TriangleState.getColor(this.state));
    }

    /**
     * @param color color to be set for the triangle
     * @return instance of this class
     */
    public TriangleDrawable setColor(int color) {
        this.paint.setColor(color);
        // Also stored in the state, so instances later made through newDrawable pick up this
        // color.
        TriangleState.setColor(this.state, color);
        return this;
    }

    public void setShortSide(int shortSideLength) {
        this.shortSide = shortSideLength;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // The path is rebuilt on every draw, so it follows bounds changes without any
        // onBoundsChange override.
        TriangleState.updatePath(state, bounds);

        canvas.save();
        canvas.drawPath(state.path, this.paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public void setLongSide(int longSideLength) {
        this.longSide = longSideLength;
    }

    @Nullable
    @Override
    public ConstantState getConstantState() {
        return this.state;
    }

    @Override
    public int getIntrinsicHeight() {
        // Cast to int and compared with 0 and 180, which count as horizontal: long side across,
        // short side down. For example, rotation 0 gives 60 by 30 by default.
        int rotation = (int) getRotation();
        if (rotation == 0 || rotation == 180) {
            return shortSide;
        }
        return longSide;
    }

    @Override
    public int getIntrinsicWidth() {
        int rotation = (int) getRotation();
        if (rotation == 0 || rotation == 180) {
            return longSide;
        }
        return shortSide;
    }

    public abstract static class TriangleState extends ConstantState {
        private int color;

        public static void updatePath(TriangleState state, Rect b) {
            state.buildPath(b);
        }

        public static int setColor(TriangleState state, int color) {
            return state.color = color;
        }

        public static int getColor(TriangleState state) {
            return state.color;
        }

        public abstract int[] computePoints(Rect bounds);

        /**
         * Traces point 0 to point 1 to point 2 and closes back to point 0. computePoints must
         * therefore return at least six coordinates in x,y order.
         */
        private void buildPath(Rect bounds) {
            this.path.reset();
            int[] tPoints = computePoints(bounds);

            this.path.moveTo(tPoints[0], tPoints[1]);
            this.path.lineTo(tPoints[2], tPoints[3]);
            this.path.lineTo(tPoints[4], tPoints[5]);

            path.close();
        }

        public Path path;

        public TriangleState() {
            if (this.path == null) {
                this.path = new Path();
            }
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}
