/*
 * Mutable size record. The no-argument constructor gives maxSize 2500 and stride 1, and index
 * starts at 0.
 */
package app.camera.view;

public class Dimensions {
    public int index;
    public int maxSize;
    public final int stride;

    public Dimensions() {
        this(2500, 1, 1.0f);
    }

    public Dimensions(int maxSize, int stride, float f) {
        this.maxSize = maxSize;
        this.stride = stride;
    }
}
