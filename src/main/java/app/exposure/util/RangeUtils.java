package app.exposure.util;

/** Bounds of the per-span positions a staggered layout reports (-1 marks a span without one). */
public final class RangeUtils {
    private RangeUtils() {
    }

    public static int min(int[] values) {
        int min = -1;
        if (values != null) for (int v : values) if (v >= 0 && (min < 0 || v < min)) min = v;
        return min;
    }

    public static int max(int[] values) {
        int max = -1;
        if (values != null) for (int v : values) if (v > max) max = v;
        return max;
    }
}
