/*
 * The result of measureText: an immutable width in pixels of the measured text.
 */
package app.canvas;

public final class TextMetrics {
    public final float width;

    public TextMetrics(float width) {
        this.width = width;
    }
    public double getWidth() {
        return width;
    }
}
