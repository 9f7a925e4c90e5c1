package app.image.matrix;

/**
 * Width and height in pixels, of the view (container) or of the image in ImageMatrixCalculator.
 */
public class Dimensions {
    private final int width;
    private final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
