// Stand-in for the native blur of libbmputil (BitmapUtil.nativeBlurBitmap), which can't load on
// the JVM: the same in-place blur done in Java, as a box blur of the given radius run twice over
// the rows and the columns of the bitmap's ARGB pixels.
package com.talvetra.momo.util.jni;

import android.graphics.Bitmap;

final class LibBmpUtil {
    private LibBmpUtil() {
    }

    static void blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == 0 || h == 0 || !bitmap.isMutable()) {
            return;
        }
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(px, tmp, w, h, radius, true);
            boxBlur(tmp, px, w, h, radius, false);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    /** One box blur along rows (horizontal) or columns from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                long a = 0, rr = 0, g = 0, b = 0;
                int n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int c = src[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24;
                    rr += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                dst[horizontal ? line * w + i : i * w + line] =
                        (int) (a / n) << 24 | (int) (rr / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
    }
}
