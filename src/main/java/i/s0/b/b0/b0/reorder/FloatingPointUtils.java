/*
 * Tells whether a float or double is infinite or NaN.
 */
package i.s0.b.b0.b0.reorder;

public class FloatingPointUtils {

    public static boolean isInfinityOrNaN(float v) {
        // NaN is tested with compare, which treats NaN as equal to itself, whereas == against NaN
        // is never true.
        return v == Float.POSITIVE_INFINITY
                || v == Float.NEGATIVE_INFINITY
                || Float.compare(v, Float.NaN) == 0;
    }

    public static boolean isInfinityOrNaN(double v) {
        return v == Double.POSITIVE_INFINITY
                || v == Double.NEGATIVE_INFINITY
                || Double.compare(v, Double.NaN) == 0;
    }
}
