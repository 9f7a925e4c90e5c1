package app.camera.view;

import android.content.Context;

/** dp to px for the liveness screens. */
public final class PixelUtils {
    private PixelUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
