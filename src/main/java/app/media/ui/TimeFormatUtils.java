/*
 * Formats time values as text: a timestamp with a caller's pattern in the default locale, or a
 * duration in seconds as mm:ss or hh:mm:ss.
 */
package app.media.ui;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


public final class TimeFormatUtils {
    /**
     * 把一个时间戳按自定义时间格式转换成字符串
     *
     * @param time          Unix时间戳(毫秒)
     * @param customPattern 自定义的时间格式
     */
    public static String formatTime(long time, String customPattern) {
        // An empty or null pattern returns "" instead of reaching SimpleDateFormat. A new
        // formatter is built on each call.
        if (TextUtils.isEmpty(customPattern)) {
            return "";
        }

        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(customPattern, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 格式化时长
     */
    public static String formatDuration(long duration) {
        // The value is read as whole seconds. For example, 125 gives "02:05", 3725 gives minute
        // 62, then hour 1, minute 2 and 5 left, so "01:02:05". Any value of 360000 or more is
        // capped at "99:59:59".
        if (duration <= 0) {
            return "00:00";
        }
        long durationS = duration;
        int seconds = (int) durationS;
        int minute = seconds / 60;
        String minStr = "";
        if (minute < 60) {
            // 小于1小时，显示 分:秒
            seconds = seconds % 60;
            minStr = twoDigits(minute) + ":" + twoDigits(seconds);
        } else {
            int hour = minute / 60;
            if (hour > 99) {
                return "99:59:59";
            }
            minute = minute % 60;
            minStr = twoDigits(hour) + ":" + twoDigits(minute) + ":"
                    + twoDigits((int) (duration - hour * 3600
                    - minute * 60));
        }

        return minStr;
    }

    private static String twoDigits(int digit) {
        // Pads 0 to 9 with a leading zero; other values, negatives included, are printed as they
        // are.
        if (digit >= 0 && digit < 10)
            return new StringBuilder("0").append(Integer.toString(digit)).toString();
        else
            return "" + digit;
    }
}
