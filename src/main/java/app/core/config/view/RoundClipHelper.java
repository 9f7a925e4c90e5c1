package app.core.config.view;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

/**
 * Draws a view through a clip path (its rounded outline). Clipping by path needs a software
 * canvas before API 18, so {@link #canClip} says whether the view's canvas can do it.
 */
public class RoundClipHelper {
    /** Draws the view's own content (usually super.draw). */
    public interface DrawCallback {
        void drawContent(Canvas canvas);
    }

    private Path path;

    public void setPath(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }

    public static boolean canClip(View view) {
        return android.os.Build.VERSION.SDK_INT >= 18 || view.getLayerType() == View.LAYER_TYPE_SOFTWARE;
    }

    public void drawClipped(Canvas canvas, DrawCallback callback, boolean clip) {
        if (!clip || path == null || path.isEmpty()) {
            callback.drawContent(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(path);
        callback.drawContent(canvas);
        canvas.restoreToCount(save);
    }
}
