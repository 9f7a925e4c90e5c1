/*
 * Pairs a balloon with the anchor rectangle, offsets and gravity it is placed by. Drawing
 * delegates straight to the balloon, which uses its own bounds, so these fields are not applied in
 * draw.
 */
package balloon.popup;

import android.graphics.Canvas;
import android.graphics.Rect;

public class BalloonPlacement {

    public Rect anchor;
    public int offsetX;
    public int offsetY;
    public int gravity;
    public BalloonDrawable balloon;

    public BalloonPlacement() {
    }

    public BalloonPlacement(BalloonDrawable balloon) {
        this.balloon = balloon;
    }

    public BalloonPlacement(BalloonDrawable balloon, Rect anchor, int gravity) {
        this.balloon = balloon;
        this.anchor = anchor;
        this.gravity = gravity;
    }

    public BalloonPlacement(BalloonDrawable balloon, Rect anchor, int offsetX, int offsetY, int gravity) {
        this.balloon = balloon;
        this.anchor = anchor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.gravity = gravity;
    }

    public void draw(Canvas canvas) {
        if (balloon != null) {
            balloon.draw(canvas);
        }
    }

    /**
     * Equality and hash use only the balloon, so two placements of the same balloon are equal
     * whatever their anchor, offsets or gravity, and a set holds at most one placement per
     * balloon.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BalloonPlacement that = (BalloonPlacement) o;
        return balloon != null ? balloon.equals(that.balloon) : that.balloon == null;
    }

    @Override
    public int hashCode() {
        return balloon != null ? balloon.hashCode() : 0;
    }

}
