/* Stand-in for the Java side of the Megvii lv5 native blur/beauty library (MegBlur in libmegface_v5) used by the
 * liveness preview. It keeps each engine's settings (no GL drawing is done here); handle 0 = no engine. */
package com.megvii.lv5.lib.jni;

import java.util.HashMap;
import java.util.Map;

public final class MegBlur {
    private static final Map<Long, Map<String, Object>> ENGINES = new HashMap<>();
    private static long next = 1;

    private MegBlur() {
    }

    public static synchronized long nativeInit(int height, int width) {
        long h = next++;
        Map<String, Object> m = new HashMap<>();
        m.put("size", new int[]{width, height});
        ENGINES.put(h, m);
        return h;
    }

    /** The settings an engine holds (for the preview code and its tests). */
    public static synchronized Map<String, Object> settings(long handle) {
        Map<String, Object> m = ENGINES.get(handle);
        return m == null ? new HashMap<>() : new HashMap<>(m);
    }

    private static synchronized void put(long h, String key, Object value) {
        Map<String, Object> m = ENGINES.get(h);
        if (m != null) m.put(key, value);
    }

    public static void nativeSetBlendStrength(long h, float f) { put(h, "blend", f); }
    public static void nativeSetColorContour(long h, int r, int g, int b, float f) { put(h, "contourColor", new float[]{r, g, b, f}); }
    public static void nativeSetTextureMaskColor(long h, int tex, int w, int hh) { put(h, "maskColorTexture", new int[]{tex, w, hh}); }
    public static void nativeSetTransformMaskColor(long h, int x, int y, float s) { put(h, "maskColorTransform", new float[]{x, y, s}); }
    public static void nativeSetTextureContour(long h, int tex, int w, int hh) { put(h, "contourTexture", new int[]{tex, w, hh}); }
    public static void nativeSetTransformContour(long h, int x, int y, float s) { put(h, "contourTransform", new float[]{x, y, s}); }
    public static void nativeSetTextureMaskBlur(long h, int tex, int w, int hh) { put(h, "maskBlurTexture", new int[]{tex, w, hh}); }
    public static void nativeSetTransformMaskBlur(long h, int x, int y, float s) { put(h, "maskBlurTransform", new float[]{x, y, s}); }
    public static void nativeSetColoring(long h, float strength, int r, int g, int b) { put(h, "coloring", new float[]{strength, r, g, b}); }
    public static void nativeSetBlur(long h, int level, float strength) { put(h, "blur", new float[]{level, strength}); }
    public static void nativeSetBeautify(long h, float smooth, float white) { put(h, "beautify", new float[]{smooth, white}); }
    public static void nativeProcess(long h, int texture, int out) { put(h, "processed", new int[]{texture, out}); }
}
