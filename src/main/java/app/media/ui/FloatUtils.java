/*
 * Rounds a float half-up to a given count of decimal places, starting from its exact binary value.
 */
package app.media.ui;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FloatUtils {
    public static float roundTo(float f, int places) {
        return new BigDecimal(f).setScale(places, RoundingMode.HALF_UP).floatValue();
    }
}
