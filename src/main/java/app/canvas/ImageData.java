/*
 * A per-pixel view of an image region: its size, read and write access to each colour channel at
 * (x, y), and the underlying image.
 */
package app.canvas;

public interface ImageData<Image> {

    double getWidth();

    double getHeight();

    int getRed(int x, int y);

    void setRed(int x, int y, int value);

    int getGreen(int x, int y);

    void setGreen(int x, int y, int value);

    int getBlue(int x, int y);

    void setBlue(int x, int y, int value);

    int getAlpha(int x, int y);

    void setAlpha(int x, int y, int value);

    Image getImage();
}
