/*
 * Scaling helpers. One computation fits a size into a target and packs the scaled width and height
 * into one long, and unpackHigh and unpackLow read the two halves back. The center-crop routines
 * fit one rectangle's aspect ratio inside another rectangle.
 */
package ui.widget.util;

import android.graphics.Rect;

public class ScaleUtils {

    public static int unpackLow(long promise) {
        return (int) promise;
    }

    public static int unpackHigh(long promise) {
        return (int) (promise >>> 32);
    }

    public static float computeFitScale(int outWidth, int outHeight, int ww, int wh) {
        // The sign carries the fitted axis: positive means scale to the target width, negative
        // means scale to the target height. For example, 200 by 100 into 100 by 100 gives 0.5, and
        // 100 by 200 into the same target gives -0.5.
        return outWidth / (float) outHeight >= ww / (float) wh
                ? ww / (float) outWidth : -wh / (float) outHeight;
    }

    public static long packFitResult(int outWidth, int outHeight, int ww, int wh) {
        float scale = computeFitScale(outWidth, outHeight, ww, wh);
        // The width goes in the high 32 bits and the height in the low 32 bits. For example, 200
        // by 100 into 100 by 100 packs 100 and 50, and 100 by 200 packs 50 and 100.
        return (scale > 0 ? (long) ww : (long) -(int) (outWidth * scale)) << 32
                | (scale > 0 ? (long) (int) (outHeight * scale) : (long) wh);
    }

    public static void centerCrop(Rect drawRect, Rect out) {
        int width = drawRect.width();
        int height = drawRect.height();
        final float drawRectRatio = (float) width / height;
        final float outRectRatio = (float) out.width() / out.height();

        if (outRectRatio == drawRectRatio) {
            //ratios are equal we just need to set the output rect
            out.set(drawRect);
        } else {
            float outWidth, outHeight, borderWidth = 0, borderHeight = 0;
            if (outRectRatio > drawRectRatio) {
                // keep the full width and derive the height from the output ratio
                outWidth = width;
                outHeight = outWidth / outRectRatio;
                // Example: drawRect 400 by 400 and out 200 by 100 keep 400 by 200 with a border of
                // 100, so out becomes (0, 100, 400, 300).
                borderHeight = Math.round((height - outHeight) / 2);
            } else {
                outHeight = height;
                outWidth = outHeight * outRectRatio;
                borderWidth = Math.round((width - outWidth) / 2);
            }

            out.set(0, 0, Math.round(outWidth), Math.round(outHeight));
            out.offset(Math.round(borderWidth), Math.round(borderHeight));
        }
    }

    public static void centerCropInto(Rect rect, final Rect out) {
        Rect centeredRect = new Rect(rect);
        // The arguments are swapped here: out supplies the area and the copy of rect supplies the
        // ratio. As a result, out becomes a centered region of its own size with rect's aspect
        // ratio.
        centerCrop(out, centeredRect);
        out.set(centeredRect);
    }
}
