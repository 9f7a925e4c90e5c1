/*
 * Formats a bytes-per-second rate in 1024 steps as b/s, kb/s or M/s, showing at most one decimal;
 * a zero or negative rate gives 0b/s.
 */
package app.download.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class SpeedFormatter {

    /**
     * 格式化
     */
    private static String formatNumber(double number){
        // A whole value drops its decimal, so 2048 gives 2kb/s. Otherwise one decimal is rounded
        // half-up, so 1065 becomes 1.04 and prints 1.0kb/s.
        if (String.valueOf(number).endsWith(".0")) {
            return String.valueOf((int) number);
        } else {
            DecimalFormat format = new DecimalFormat("0.0");
            format.setRoundingMode(RoundingMode.HALF_UP);
            return format.format(number);
        }
    }

    public static String formatSpeed(double speed) {
        if (speed <= 0) {
            return "0b/s";
        }
        if (speed >= 1024 * 1024) {
            speed = speed / (1024 * 1024);
            return formatNumber(speed) + "M/s";
        } else if (speed >= 1024) {
            speed = speed / 1024;
            return formatNumber(speed) + "kb/s";
        } else {
            return formatNumber(speed) + "b/s";
        }
    }
}
