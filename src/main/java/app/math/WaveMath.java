package app.math;

/** Wave shapes for interpolators. */
public final class WaveMath {
    private WaveMath() {
    }

    /** {@code offset + amplitude * sin(x)}: with offset 0.5 and amplitude 0.5 it runs between 0 and 1. */
    public static double sineWave(double x, float offset, float amplitude) {
        return offset + amplitude * Math.sin(x);
    }
}
