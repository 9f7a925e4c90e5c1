package app.camera.view;

public class Dimensions {
    public int index;
    public int maxSize;
    public final int stride;

    /**
     * Defaults to maxSize 2500 and stride 1.
     */
    public Dimensions() {
        this(2500, 1, 1.0f);
    }

    public Dimensions(int i, int i2, float f) {
        this.maxSize = i;
        this.stride = i2;
    }
}
