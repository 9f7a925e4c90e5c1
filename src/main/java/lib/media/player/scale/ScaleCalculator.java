package lib.media.player.scale;

import android.graphics.Matrix;

/**
 * Texture transforms for a video shown in a view. A TextureView stretches the video to the view,
 * so the factors given are relative to that stretch; the matrix scales about the view's center.
 */
public class ScaleCalculator {
    public final Size viewSize;
    public final Size videoSize;

    public ScaleCalculator(Size viewSize, Size videoSize) {
        this.viewSize = viewSize;
        this.videoSize = videoSize;
    }

    /** @param scaleType the caller's mode (2 stretch, 4 fit, 25 crop); the factors already encode it. */
    public Matrix computeMatrix(float scaleX, float scaleY, int scaleType) {
        Matrix m = new Matrix();
        m.setScale(scaleX, scaleY, viewSize.width / 2f, viewSize.height / 2f);
        return m;
    }
}
