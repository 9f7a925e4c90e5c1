/*
 * Converts between epoch milliseconds or seconds, Date and Calendar values, and display or wire
 * strings, mostly Chinese labels for dates, relative times and durations. Fixed patterns reused
 * across calls live in per-thread SimpleDateFormat instances, while one-off patterns build a fresh
 * formatter on each call. The ISO helpers all go through parseIsoUtc or parseIsoUtcDate, and the
 * relative-time helpers read the system clock themselves, so their output depends on the current
 * time and the default time zone. Each shared formatter keeps whatever time zone was last set on
 * it, so every method that uses isoUtcFormat, isoLocalFormat or dashMinuteFormat sets the zone
 * right before it formats or parses.
 */
package app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelrotia.lovesnail.AppApplication;
import com.pelrotia.lovesnail.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils2 {

    /**
     * Fixed-length approximations used by formatTimeSince: a year is taken as 365 days and a month
     * as 30 days, so leap years and real month lengths are ignored. The trailing 1000L promotes
     * the product to long before it would leave int range.
     */
    private static final long yearMillis = 365 * 60 * 60 * 24 * 1000L;  //1年的毫秒数 31536000000
    private static final long monthMillis = 30 * 60 * 60 * 24 * 1000L; //1个月的毫秒数 2592000000
    public static final long dayMillis = 24 * 60 * 60 * 1000L;          //1天的毫秒数  86400000
    private static final long hourMillis = 60 * 60 * 1000L;             //1小时的毫秒数 3600000
    private static final long minuteMillis = 60 * 1000L;                 //1分钟的毫秒数 60000

    /**
     * SimpleDateFormat keeps internal state while formatting and parsing, so each pattern is
     * wrapped in a ThreadLocal. Every thread lazily gets its own instance on its first get(), and
     * that instance keeps any time zone set on it for the rest of the thread's life.
     */
    private static final ThreadLocal<SimpleDateFormat>
            slashMinuteFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat>
            dashMinuteFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat>
            cnDateTimeSecondFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat>
            isoUtcFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            // The millisecond part and the zone letter are quoted literals. Formatting therefore
            // always writes ".000Z", and parsing accepts only text with exactly that suffix.
            // Callers must set UTC on it themselves.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat>
            cnMonthDayTimeFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat>
            isoLocalFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            // This pattern has no zone field. parseIsoUtc sets UTC on it before each parse, and
            // any text after the seconds is left unread.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat>
            compactDateFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat>
            slashDateFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat>
            yearMonthDotFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy.MM", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat>
            yearMonthDashFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat>
            dashDateFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat>
            minuteSecondFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("mm:ss", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat>
            hourMinuteFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            // "hh" is the 12-hour field, so 15:30 renders as 03:30. formatTimeWithAmPm appends the
            // half-day marker separately.
            return new SimpleDateFormat("hh:mm", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat>
            hourMinuteSecondOddFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("hh:mm'ss", Locale.getDefault());
        }
    };
    private static final ThreadLocal<SimpleDateFormat>
            dotDateFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        }
    };

    /**
     * Builds a new formatter on each call, in the default zone. format(Object) accepts the boxed
     * long as a Number. Any exception yields "" instead of propagating.
     */
    public static String formatYearMonthCn(final long millis) {
        try {
            SimpleDateFormat cnMonthDayTimeFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
            return cnMonthDayTimeFormat.format(millis);
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Reads the year in the default time zone using the default calendar.
     */
    public static int yearOf(final long timestamp) {

        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.YEAR);
    }

    public static String formatDateCn(final long millis) {
        try {
            SimpleDateFormat cnMonthDayTimeFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            return cnMonthDayTimeFormat.format(millis);
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Parses the "yyyy-MM-dd'T'HH:mm:ss" prefix as UTC. DateFormat.parse(String) stops once the
     * pattern is satisfied, so a trailing "Z" left by callers after their ".000Z" replacement is
     * ignored. Returns null on ParseException.
     */
    public static Date parseIsoUtc(String time) {
        try {
            isoLocalFormat.get().setTimeZone(TimeZone.getTimeZone("UTC"));
            return isoLocalFormat.get().parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Writes the instant in UTC with the fixed ".000Z" tail, so sub-second milliseconds are
     * dropped, not rounded.
     */
    public static String formatIsoUtc(long millis) {
        isoUtcFormat.get().setTimeZone(TimeZone.getTimeZone("UTC"));
        Date localDate = new Date(millis);
        return isoUtcFormat.get().format(localDate);
    }

    /**
     * The ParsePosition overload returns null instead of throwing on bad text, and that null maps
     * to 0. A valid date gives whole epoch seconds for local midnight of that day.
     */
    public static long parseDateToSeconds(String date) {
        try {
            Date parse = dashDateFormat.get().parse(date, new ParsePosition(0));
            return parse == null ? 0 : parse.getTime() / 1000L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Falls back to the current clock when the text is empty or lacks the exact ".000Z" ISO form,
     * so a bad value reads as "now" rather than as an error.
     */
    public static long parseMillisOrNow(String date) {
        Date d = DateUtils2.parseIsoUtcDate(date);
        return d == null ? System.currentTimeMillis() : d.getTime();
    }

    /**
     * Uses this thread's dotted yyyy.MM.dd formatter in the default zone. Any exception gives "".
     */
    public static String formatDotDate(long date) {
        try {
            return dotDateFormat.get().format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Locale.CHINA fixes the locale only; the time zone is still the default one.
     */
    public static String formatDateCnFull(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        return sdf.format(date);
    }

    public static String formatMonthDayCn(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * The input is epoch seconds. The multiplication happens in long arithmetic, so large second
     * counts do not wrap.
     */
    public static String formatDotDateFromSeconds(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        return sdf.format(new Date(seconds * 1000));
    }

    /**
     * A null date, or one whose millisecond value is exactly 0, gets the placeholder 未知时间.
     * Otherwise the result is month-day with a 24-hour time.
     */
    public static String formatMonthDayTime(Date date) {
        String text = "未知时间";
        if (date == null || date.getTime() == 0) {
            return text;
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        text = sdf2.format(date);
        return text;
    }

    /**
     * Splits the input into whole hours and leftover minutes and drops the remaining seconds. When
     * there are hours and minutes, the minutes become tenths of an hour: 5400 s gives hours 1.0
     * and minutes 30; 30/60 formats as ".5", parses back to 0.5, and the result is "1.5h". Zero
     * minutes gives "1h", and under an hour gives plain minutes such as "45m".
     */
    public static String formatDurationHoursMinutes(long seconds) {
        String text = "";
        double hours = (int) (seconds * 1000 * 1.0f / (hourMillis));
        int minutes = (int) (((seconds * 1000) - (hours * hourMillis * 1.0f)) / (minuteMillis));
        String vMinutes = "";
        if (hours > 0) {
            if (minutes == 0) {
                text = (int) hours + "h";
            } else {
                try {
                    // "#.0" rounds to one decimal, so 1 h 59 min gives 0.983 → "1.0" and a result
                    // of "2.0h". DecimalFormat uses the default locale's symbols. If
                    // Double.parseDouble cannot read the text back, the catch shows the hour count
                    // as a double, for example "1.0h".
                    vMinutes = new DecimalFormat("#.0").format(minutes * 1.0f / (60));
                    double vMinutesD = Double.parseDouble(vMinutes);
                    text = (vMinutesD + hours) + "h";
                } catch (Exception e) {
                    text = hours + "h";
                }
            }

        } else {
            text = minutes + "m";
        }
        return text;
    }

    /**
     * Whole hours and leftover minutes, with seconds truncated: 3720 s → "1小时2分钟", 3600 → "1小时",
     * and anything under 60 s → "0分钟".
     */
    public static String formatDurationCn(long seconds) {
        String text = "";
        int hours = (int) (seconds * 1000 / (hourMillis));
        int minutes = (int) (((seconds * 1000) - (hours * hourMillis)) / (minuteMillis));
        if (hours > 0) {
            if (minutes == 0) {
                text = hours + "小时";
            } else {
                text = hours + "小时" + minutes + "分钟";
            }

        } else {
            text = minutes + "分钟";
        }
        return text;
    }

    /**
     * Same split, with minutes marked by a prime: 3720 → "1h2'", 3600 → "1h", 150 → "2'".
     */
    public static String formatDurationHm(long seconds) {
        String text = "";
        int hours = (int) (seconds * 1000 / (hourMillis));
        int minutes = (int) (((seconds * 1000) - (hours * hourMillis)) / (minuteMillis));
        if (hours > 0) {
            if (minutes == 0) {
                text = hours + "h";
            } else {
                text = hours + "h" + minutes + "\'";
            }

        } else {
            text = minutes + "\'";
        }
        return text;
    }

    /**
     * 24-hour time of day in the default zone.
     */
    public static String formatHourMinute(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * Same hour and minute split, except that under a minute it shows raw seconds: 45 → "45s", 90
     * → "1m", 3660 → "1h1m", 3600 → "1h".
     */
    public static String formatDurationShort(long seconds) {
        String text = "";
        int hours = (int) (seconds * 1000 / (hourMillis));
        int minutes = (int) (((seconds * 1000) - (hours * hourMillis)) / (minuteMillis));
        if (hours > 0) {
            if (minutes == 0) {
                text = hours + "h";
            } else {
                text = hours + "h" + minutes + "m";
            }
        } else {
            if (minutes == 0) {
                text = seconds + "s";
            } else {
                text = minutes + "m";
            }
        }
        return text;
    }

    /**
     * Round-trips the instant through the UTC ISO text, which truncates it to whole seconds. It
     * then formats the result in the default zone as MM月dd日 HH:mm. "Unknown" is returned only if
     * the re-parse fails.
     */
    public static String formatIsoAsMonthDayTime(long millis) {
        String isoTime = DateUtils2.formatIsoUtc(millis);
        String inputFormat = isoTime;
        inputFormat = inputFormat.replace(".000Z", "Z");
        Date inputDate = DateUtils2.parseIsoUtc(inputFormat);

        if (inputDate == null) {
            return "Unknown";
        }

        return cnMonthDayTimeFormat.get().format(inputDate);
    }

    /**
     * Parses "yyyy-MM" as local midnight on the first day of that month, then counts full years up
     * to birthdayMills. Text that does not parse gives 0.
     */
    public static int ageFromYearMonth(String yearMonth, long birthdayMills) {
        try {
            return yearsBetween(yearMonthDashFormat.get().parse(yearMonth), birthdayMills);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Counts whole years from dateOfBirth to the instant birthdayMills: the year difference, minus
     * one if the anniversary has not been reached. Example: a start in June of year Y and an end
     * in March of Y+30 gives 30; start+30 years lands in June, after March, so the result is 29.
     * An end value of 0, or one before the start, gives 0.
     */
    public static int yearsBetween(Date dateOfBirth, long birthdayMills) {
        if (birthdayMills == 0) {
            return 0;
        }
        Date birthday = new Date(birthdayMills);
        Calendar today = Calendar.getInstance();
        today.setTime(birthday);
        Calendar dob = Calendar.getInstance();
        dob.setTime(dateOfBirth);
        if (today.before(dob)) {
            return 0;
        }
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        // Calendar.add shifts the start forward by exactly age years. A 29 February start lands on
        // 28 February in a non-leap target year.
        dob.add(Calendar.YEAR, age);
        if (dob.after(today)) {
            return age - 1;
        }
        return age;
    }

    public static String formatNowIsoUtc() {
        Date now = new Date(System.currentTimeMillis());
        // UTC is set on every call because the thread's instance is shared with the other ISO
        // helpers.
        isoUtcFormat.get().setTimeZone(TimeZone.getTimeZone("UTC"));
        return isoUtcFormat.get().format(now);
    }

    // yyyyMMdd
    public static String todayCompact() {
        // Today's local date as digits only, with no separators.
        SimpleDateFormat sdf = compactDateFormat.get();
        return sdf.format(new Date());
    }

    /**
     * Day of month, 1–31, in the default zone.
     */
    public static int dayOfMonth(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(millis));
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 24-hour HH:mm with the default locale, used by formatSmartTime for the same-day, yesterday
     * and weekday cases.
     */
    private static String formatHourMinuteLocal(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(new Date(millis));
    }

    /**
     * Adds one day first, then zeroes the time fields, which gives local midnight at the start of
     * tomorrow. Adding through DAY_OF_YEAR rolls over month and year ends. The value is returned
     * boxed.
     */
    public static Long tomorrowStartMillis() {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DAY_OF_YEAR, 1);

        calendar1.set(Calendar.HOUR_OF_DAY, 0);//小时
        calendar1.set(Calendar.SECOND, 0);//秒
        calendar1.set(Calendar.MINUTE, 0);//分
        calendar1.set(Calendar.MILLISECOND, 0);//毫秒
        return calendar1.getTimeInMillis();
    }

    /**
     * Minutes are not capped at 60, and millisecond remainders are truncated: 125000 → "02:05",
     * 6,000,000 → "100:00".
     */
    public static String formatClock(long millis) {
        long mm = (millis) / 60000;
        long sec = (millis - (mm * 60000)) / 1000;
        return (mm < 10 ? ("0" + mm) : mm) + ":" + (sec < 10 ? ("0" + sec) : sec);
    }

    /**
     * Calendar.MONTH is zero-based, so 1 is added to give 1–12.
     */
    public static int monthOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(millis));
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * No zero padding, so the seventh of March prints as "3月7日".
     */
    public static String formatMonthDayCnShort(long millis) {
        return monthOf(millis) + "月" + dayOfMonth(millis) + "日";
    }

    /**
     * Picks a label by calendar distance from now: same day, yesterday, earlier in the current
     * week, same year, or an earlier year. Every branch embeds a time-of-day word chosen from the
     * hour.
     */
    public static String formatSmartTime(long okTime) {
        final Calendar rightNow = Calendar.getInstance();
        final Calendar userTime = Calendar.getInstance();
        userTime.setTimeInMillis(okTime);

        int hourOfDay = userTime.get(Calendar.HOUR_OF_DAY);

        String glue;
        // Hour bands: 0–5 凌晨, 6–11 上午, exactly 12 中午, 13–17 下午, 18–23 晚上.
        if (hourOfDay < 6) {
            glue = "凌晨";
        } else if (hourOfDay < 12) {
            glue = "上午";
        } else if (hourOfDay == 12) {
            glue = "中午";
        } else if (hourOfDay < 18) {
            glue = "下午";
        } else {
            glue = "晚上";
        }

        //同年 / 不同年的日期格式
        String dateFormatCol = "M月d日 " + glue + "HH:mm";
        // The word is spliced straight into the pattern. Non-ASCII characters are not pattern
        // letters in SimpleDateFormat, so they print literally.
        String dateFormatColYear = "yyyy年M月d日 " + glue + "HH:mm";
        final boolean sameYear = rightNow.get(Calendar.YEAR) == userTime.get(Calendar.YEAR);
        String todayIs;
        // Only the year-qualified pattern is used when the year differs from now.
        if (sameYear) {
            final boolean sameMonth = rightNow.get(Calendar.MONTH) == userTime.get(Calendar.MONTH);
            if (sameMonth) {
                // Only the day-of-month is compared, which is valid because year and month already
                // match. A time later today or in the future gives a negative difference and falls
                // to default.
                final int dateDiff = rightNow.get(Calendar.DAY_OF_MONTH) - userTime.get(Calendar.DAY_OF_MONTH);
                switch (dateDiff) {
                    case 0:
                        //col 同一天
                        todayIs = new StringBuilder().append(glue).append(formatHourMinuteLocal(okTime)).toString();
                        break;
                    case 1:
                        //col 昨天
                        todayIs = new StringBuilder().append("昨天 ").append(glue).append(formatHourMinuteLocal(okTime)).toString();
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        //col 同一周
                        if (userTime.get(Calendar.WEEK_OF_YEAR) == rightNow.get(Calendar.WEEK_OF_YEAR)) {
                            // Week membership follows the default locale's first day of week. A
                            // same-week Sunday shows the month-day form. Other days index the
                            // short names by DAY_OF_WEEK − 1, so SUNDAY (1) maps to 周日 and MONDAY
                            // (2) to 周一.
                            if (userTime.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {//周日
                                todayIs = formatWithPattern(okTime, dateFormatCol);
                            } else {
                                //col 周几, 周日作为一周的结束,从周日起计算
                                todayIs = weekDayNamesShort[userTime.get(Calendar.DAY_OF_WEEK) - 1] + formatHourMinuteLocal(okTime);
                            }
                        } else {
                            todayIs = formatWithPattern(okTime, dateFormatCol);
                        }
                        break;
                    default:
                        //col 一周以外,几月几日
                        todayIs = formatWithPattern(okTime, dateFormatCol);
                        break;
                }
            } else {
                //col 几月几日
                todayIs = formatWithPattern(okTime, dateFormatCol);
            }
        } else {
            //col 几年几月几日
            todayIs = formatWithPatternPlain(okTime, dateFormatColYear);
        }

        return todayIs;
    }

    /**
     * 格式化为多久之前，即 XX小时前/分钟前/天前
     */
    public static String formatTimeAgo(long pastMillis, long nowMillis) {
        // A time equal to or after now gives 刚刚. Otherwise each count is floored at its unit: 30 s
        // → 刚刚, 150 s → "2分钟前", 90 min → "1小时前", 50 h → "2天前".
        if (nowMillis <= pastMillis) return "刚刚";

        final long diff = nowMillis - pastMillis;
        final long seconds = diff / 1000;
        final long minutes = diff / (60 * 1000);
        final long hours = diff / (60 * 60 * 1000);
        final long days = diff / (24 * 60 * 60 * 1000);


        String timeAgo = "刚刚";
        if (seconds < 60) {// 小于60秒，提示刚刚
            return timeAgo;
        } else if (minutes < 60) {//60秒以上，但是小于60分钟
            timeAgo = minutes + "分钟前";
        } else if (hours < 24) {//60分钟以上，但是小于24小时
            timeAgo = hours + "小时前";
        } else { //24小时以上，都是天数差
            timeAgo = days + "天前";
        }
        return timeAgo;
    }

    /**
     * 格式化为时间戳 yyyy/MM/dd HH:mm
     */
    public static String formatSlashMinute(long millis) {
        // Default zone and this thread's slash formatter.
        return slashMinuteFormat.get().format(new Date(millis));
    }

    /**
     * 格式化为多久之后，即 XX小时/分钟/天
     */
    public static String formatTimeUntil(long futureMillis, long nowMillis) {
        // Mirror of formatTimeAgo. A time not in the future gives 已经, under a minute gives 马上, and
        // the rest are floored counts: 150 s ahead → "2分钟", 30 h ahead → "1天".
        if (futureMillis <= nowMillis) return "已经";

        final long diff = futureMillis - nowMillis;
        final long seconds = diff / 1000;
        final long minutes = diff / (60 * 1000);
        final long hours = diff / (60 * 60 * 1000);
        final long days = diff / (24 * 60 * 60 * 1000);


        String timeUntil = "马上";
        if (seconds < 60) {// 小于60秒，提示马上
            return timeUntil;
        } else if (minutes < 60) {//60秒以上，但是小于60分钟
            timeUntil = minutes + "分钟";
        } else if (hours < 24) {//60分钟以上，但是小于24小时
            timeUntil = hours + "小时";
        } else { //24小时以上，都是天数差
            timeUntil = days + "天";
        }
        return timeUntil;
    }

    /**
     * 格式化为 col哪月哪日 HH:mm
     */
    public static String formatMonthDayTimeLocal(long millis) {
        // Month-day and 24-hour time in the default zone. The year is omitted.
        return cnMonthDayTimeFormat.get().format(new Date(millis));
    }

    /**
     * 解析 年月日,时间,年月日之间使用:分割
     * "yyyy:MM:dd HH:mm:ss"
     */
    public static Calendar parseColonCalendar(String dateTime) {
        // Builds a formatter on each call; colons separate the date parts too. Any failure to
        // parse returns null rather than a Calendar.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
        try {
            Calendar calendar = Calendar.getInstance();
            final Date parse = formatter.parse(dateTime);
            calendar.setTime(parse);
            return calendar;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Local midnight today, obtained by clearing the time fields of the current Calendar.
     */
    public static long startOfTodayMillis() {
        final Calendar calendar = Calendar.getInstance();
        clearTimeOfDay(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * Each branch computes (span − unit)/unit + 1, which equals floor(span/unit) when span > unit:
     * 2.5 days → 1 + 1 = "2天前". The comparisons are strict, so a span of exactly one day falls to
     * the hour branch: (24 h − 1 h)/1 h + 1 = "24小时前". A future time has a negative span and gives
     * 刚刚.
     */
    public static String formatTimeSince(long millis) {
        long now = System.currentTimeMillis();
        long timeSpan = now - millis;
        if (timeSpan > yearMillis) {
            return (timeSpan - yearMillis) / yearMillis + 1 + "年前";
        } else if (timeSpan > monthMillis) {
            return (timeSpan - monthMillis) / monthMillis + 1 + "个月前";
        } else if (timeSpan > dayMillis) {
            return (timeSpan - dayMillis) / dayMillis + 1 + "天前";
        } else if (timeSpan > hourMillis) {
            return (timeSpan - hourMillis) / hourMillis + 1 + "小时前";
        } else if (timeSpan > minuteMillis) {
            return (timeSpan - minuteMillis) / minuteMillis + 1 + "分钟前";
        } else {
            return "刚刚";
        }
    }

    /**
     * Builds a new formatter for each one-off pattern, in the default zone.
     */
    private static String formatWithPattern(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 格式化为 xxx:xx:xx
     */
    public static String formatDurationColon(long durtion2s) {
        // Hours are not wrapped at 24 and are padded only up to two digits: 3725 s → m 62, h 1, m
        // 2, s 5 → "01:02:05"; 360000 → "100:00:00".
        long m = durtion2s / 60;
        long h = m / 60;
        String hours = h > 9 ? "" + h : "0" + h;

        m = m % 60;
        String minutes = m > 9 ? "" + m : "0" + m;

        long s = durtion2s % 60;
        s = s % 60;
        final String seconds = s > 9 ? "" + s : "0" + s;
        return hours + ":" + minutes + ":" + seconds;
    }

    /**
     * A null date gives 未知, and a future date gives "1分钟前". Otherwise whole hours are capped at 19
     * and shown when at least 1; below that, the leftover minutes are shown with a floor of 1.
     * Examples: 30 s → "1分钟前", 2 h 35 min → "2小时前", 30 h → "19小时前".
     */
    public static String formatRelativeMinutes(Date date2) {
        if (date2 == null) {
            return "未知";
        }
        Date today = new Date();
        if (today.before(date2)) {
            return "1分钟前";
        }

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(today);

        long todayMillis = today.getTime();
        long date2Millis = date2.getTime();
        long diffMillis = Math.abs(todayMillis - date2Millis);

        long diffSecond = diffMillis / 1000;
        long diffMinutes = diffSecond / 60;

        long diffHours = diffMinutes / 60;
        if (diffHours > 19) {
            diffHours = 19;
        }
        diffMinutes = diffMinutes % 60;
        if (diffMinutes < 1) {
            diffMinutes = 1;
        }
        if (diffHours >= 1) {
            return diffHours + "小时前";
        } else {
            return diffMinutes + "分钟前";
        }
    }

    /**
     * 格式化展示时间
     */
    public static String formatMinuteSecond(long seconds, boolean useDoublePoint) {
        // Minutes are not wrapped: 125 → "02:05" or 02'05", and 3725 → "62:05" with the colon
        // style.
        long miniutes = seconds / 60;
        String showMiniutes = miniutes > 9 ? "" + miniutes : "0" + miniutes;
        long leftSeconds = seconds % 60;
        String showSeconds = leftSeconds > 9 ? "" + leftSeconds : "0" + leftSeconds;
        if (useDoublePoint) {
            return showMiniutes + ":" + showSeconds;
        }
        return showMiniutes + "'" + showSeconds + "\"";
    }

    /**
     * Uses the default branch, where older dates show as full or month-day Chinese dates.
     */
    public static String formatSmartDate(Date date) {
        return formatSmartDateTime(date, false);
    }

    /**
     * Seconds are discarded, and zero units are omitted: 3725 → "1小时2分钟", 3600 → "1小时", and under
     * one minute → an empty string. The Formatter is never written to; text is appended to the
     * builder directly.
     */
    public static String formatDurationChinese(Long durationSeconds) {
        int second = (int) (durationSeconds % 60);
        int minute = (int) ((durationSeconds / 60) % 60);
        int hour = (int) (durationSeconds / (3600));

        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        builder.setLength(0);
        if (hour > 0) {
            builder.append(hour);

            builder.append("小时");
        }

        if (minute > 0) {
            builder.append(minute);

            builder.append("分钟");
        }

        return builder.toString();
    }

    /**
     * 时间显示规则：
     * 不足1分钟显示刚刚，否则显示xx分钟前/xx小时前
     * 19小时以上显示时间
     * 1天显示昨天 + 时间
     * 跨年显示年月日
     *
     * @param date        需要转换的时间
     * @param withOnlyTag 为true时更早的时间显示为 MM-dd HH:mm
     * @return 格式化后的时间
     */
    public static String formatSmartDateTime(Date date, boolean withOnlyTag) {
        // Order of checks: a future date gives "1分钟前"; an earlier year gives a full date; two or
        // more days back this year gives month-day; yesterday gives 昨天 with the time; 19 or more
        // hours back today gives the time only; under a minute gives 刚刚; everything else goes to
        // formatRelativeMinutes.
        if (date == null) return "";

        Date now = new Date();
        if (now.before(date)) {
            return "1分钟前";
        }

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);
        int yearToday2 = cal2.get(Calendar.YEAR);
        int dayToday2 = cal2.get(Calendar.DAY_OF_YEAR);

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(now);
        int yearToday1 = cal1.get(Calendar.YEAR);
        int dayToday1 = cal1.get(Calendar.DAY_OF_YEAR);

        // Any earlier calendar year takes this branch, even a date only hours ago across the year
        // boundary.
        if (yearToday1 > yearToday2) {
            if (withOnlyTag) {
                return formatMonthDayTime(date);
            }
            return formatDateCnFull(date);
        }

        // Day-of-year difference within the same year. It is at least 0 because a future date
        // already returned.
        int diffDay = dayToday1 - dayToday2;
        if (diffDay > 1) {
            if (withOnlyTag) {
                return formatMonthDayTime(date);
            }
            return formatMonthDayCn(date);
        }

        if (diffDay == 1) {
            return "昨天 " + formatHourMinute(date);
        }
        long todayMillis = now.getTime();
        long date2Millis = date.getTime();
        long diffMillis = Math.abs(todayMillis - date2Millis);

        long diffSecond = diffMillis / 1000;
        long diffMinutes = diffSecond / 60;

        long diffHours = diffMinutes / 60;
        diffMinutes = diffMinutes % 60;
        if (diffHours >= 19) {
            return formatHourMinute(date);
        }
        // Delegation is reached only for spans from 1 minute up to 19 hours, so the 19-hour cap in
        // formatRelativeMinutes never triggers from here.
        if (diffHours < 1 && diffMinutes < 1) {
            return "刚刚";
        }
        return formatRelativeMinutes(date);
    }

    /**
     * Once a larger unit is present, zero fields are still printed: 3725 → "1小时·2分钟·5秒", 3600 →
     * "1小时·0分钟·0秒", 65 → "1分钟·5秒", 5 → "5秒".
     */
    public static String formatDurationWithUnits(Long durationSeconds) {
        int second = (int) (durationSeconds % 60);
        int minute = (int) ((durationSeconds / 60) % 60);
        int hour = (int) (durationSeconds / (3600));

        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        sb.setLength(0);
        if (hour > 0) {
            return formatter.format("%d小时·%d分钟·%d秒", hour, minute, second).toString();
        }

        if (minute > 0) {
            return formatter.format("%d分钟·%d秒", minute, second).toString();
        }

        return formatter.format("%d秒", second).toString();
    }

    /**
     * Substitutes Asia/Shanghai when the default zone id is plain "GMT" or empty. Other ids pass
     * through unchanged.
     */
    public static String getDefaultTimeZoneId() {
        String id = TimeZone.getDefault().getID();
        if ("GMT".equals(id) || TextUtils.isEmpty(id)) {
            id = "Asia/Shanghai";
        }
        return id;
    }

    /**
     * %2d pads to width 2 with a space, not a zero: 65 → " 1' 5\"", 3725 → "1: 2' 5\"". Hours are
     * not padded.
     */
    public static String formatDurationPrime(Long durationSeconds) {
        int second = (int) (durationSeconds % 60);
        int minute = (int) ((durationSeconds / 60) % 60);
        int hour = (int) (durationSeconds / (3600));

        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        sb.setLength(0);
        if (hour > 0) {
            return formatter.format("%d:%2d'%2d\"", hour, minute, second).toString();
        }

        if (minute > 0) {
            return formatter.format("%2d'%2d\"", minute, second).toString();
        }

        return formatter.format("%2d\"", second).toString();
    }

    /**
     * Rewrites ".000Z" to "Z", parses the text as UTC, then formats it in the default zone and
     * locale: full weekday name, month and day, a newline, then time and year. Text that does not
     * parse gives "".
     */
    public static String formatWeekdayHeader(String isoEndDate) {

        String inputFormat = isoEndDate;
        inputFormat = inputFormat.replace(".000Z", "Z");
        Date inputDate = DateUtils2.parseIsoUtc(inputFormat);

        if (inputDate == null) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("EEEE MM月 dd日\nHH:mm yyyy", Locale.getDefault());
        return sdf.format(inputDate);
    }

    /**
     * 3725 → "1时2分5秒", 65 → "1分5秒". Zero minutes and seconds still print once hours are present.
     */
    public static String formatDurationCnFull(Long durationSeconds) {
        int second = (int) (durationSeconds % 60);
        int minute = (int) ((durationSeconds / 60) % 60);
        int hour = (int) (durationSeconds / (3600));

        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        sb.setLength(0);
        if (hour > 0) {
            return formatter.format("%d时%d分%d秒", hour, minute, second).toString();
        }

        if (minute > 0) {
            return formatter.format("%d分%d秒", minute, second).toString();
        }

        return formatter.format("%d秒", second).toString();
    }

    /**
     * Both tables are indexed by Calendar.DAY_OF_WEEK − 1, so Sunday (value 1) comes first.
     */
    private static String[] weekDayNamesLong = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static String[] weekDayNamesShort = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Long weekday name such as 星期一 for the instant in the default zone.
     */
    public static String weekdayName(final long calendarMillis) {
        final Date date = new Date(calendarMillis);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int weekDay = c.get(Calendar.DAY_OF_WEEK);
        return weekDayNamesLong[weekDay - 1];
    }

    /**
     * Seconds are zero-padded and minutes are not wrapped: 65 → 1'05", 3725 → 62'05".
     */
    public static String formatSecondsPrime(long seconds) {
        return String.format(Locale.CHINA, "%d'%02d\"", seconds / 60, (seconds % 60));
    }

    public static int yearOfMillis(final long millis) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(millis));
        return c.get(Calendar.YEAR);
    }

    /**
     * Epoch seconds to yyyy-MM-dd in the default zone, using this thread's dash formatter.
     */
    public static String formatDashDateFromSeconds(long seconds) {
        return dashDateFormat.get().format(new Date(seconds * 1000));
    }

    /**
     * Same ".000Z" normalization and UTC parse, then year.month in the default zone. Text that
     * does not parse gives "Unknown".
     */
    public static String formatMonthFromIso(String isoDate) {
        String inputFormat = isoDate;
        inputFormat = inputFormat.replace(".000Z", "Z");
        Date date = DateUtils2.parseIsoUtc(inputFormat);

        if (date == null) {
            return "Unknown";
        }

        return yearMonthDotFormat.get().format(date);
    }

    public static String formatDateFromIso(String isoDate) {
        //到底有时间戳没？
        if (TextUtils.isEmpty(isoDate) || isoDate.startsWith("1900")) {
            // Empty text, or text whose year is 1900, is treated as "no value" and gives "".
            return "";
        }
        String inputFormat = isoDate;
        inputFormat = inputFormat.replace(".000Z", "Z");
        Date date = DateUtils2.parseIsoUtc(inputFormat);

        if (date == null) {
            return "";
        }

        return dashDateFormat.get().format(date);
    }


    /**
     * Same one-off behavior as formatWithPattern, used for the cross-year pattern in
     * formatSmartTime.
     */
    private static String formatWithPatternPlain(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Parsing goes through parseIsoUtcDate, so the text must have the exact ISO form ending in
     * ".000Z". Anything else returns null. The Calendar uses the default zone.
     */
    public static Calendar parseCompactCalendar(String stringChangerChatTimeOk20180808) {
        final Date date = parseIsoUtcDate(stringChangerChatTimeOk20180808);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Calendar.MONTH is zero-based, so 11 is December. The fields are read in the calendar's own
     * zone.
     */
    public static boolean isNewYearsEve(final Calendar parsedChangeChatTime) {
        return parsedChangeChatTime.get(Calendar.MONTH) == 11
                && parsedChangeChatTime.get(Calendar.DAY_OF_MONTH) == 31;
    }

    /**
     * The zone is reset to the default before parsing because formatDashMinuteInZone may have left
     * another zone on this thread's instance. Returns null on ParseException.
     */
    public static Calendar parseDashMinuteCalendar(String time) {
        try {
            dashMinuteFormat.get().setTimeZone(TimeZone.getDefault());
            Date date = dashMinuteFormat.get().parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
        }
        return null;
    }

    /**
     * Formats both instants to local text at second precision and parses them back, then compares
     * era, year and day-of-year. Two instants on the same local calendar day give true whatever
     * their times are. Any exception gives false.
     */
    public static boolean isSameDayMillis(long old, long cur) {
        try {
            Calendar nowDay = Calendar.getInstance();
            Calendar oldDay = Calendar.getInstance();
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            String daynow = fmt.format(Long.valueOf(cur));
            String oldnow = fmt1.format(Long.valueOf(old));
            Date todayDate = fmt.parse(daynow);
            Date oldDate = fmt1.parse(oldnow);
            if (todayDate != null && oldDate != null) {
                nowDay.setTime(todayDate);
                oldDay.setTime(oldDate);
                return isSameDay(nowDay, oldDay);
            }
        } catch (Exception ep) {
            ep.printStackTrace();
        }
        return false;
    }

    /**
     * Null or empty text gives null. The full pattern, including the literal ".000Z", must match,
     * so a bare "Z" suffix fails and returns null.
     */
    public static Date parseIsoUtcDate(String iso8601) {
        if (TextUtils.isEmpty(iso8601)) {
            return null;
        }
        isoUtcFormat.get().setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return isoUtcFormat.get().parse(iso8601);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Era, year and day-of-year must all match, each read in its calendar's own zone. A null on
     * either side gives false.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            return false;
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1
                .get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 12-hour hh:mm in the default zone with no AM/PM marker. Any exception gives "".
     */
    public static String formatTwelveHourClock(long millis) {
        try {
            return hourMinuteFormat.get().format(millis);
        } catch (Exception ignored) {
        }
        return "";
    }


    /**
     * Same format-and-reparse approach as isSameDayMillis, but compares era, year and month. Any
     * failure gives false.
     */
    public static boolean isSameMonthMillis(long one, long another) {
        try {
            Calendar nowDay = Calendar.getInstance();
            Calendar oldDay = Calendar.getInstance();
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            String daynow = fmt.format(Long.valueOf(one));
            String oldnow = fmt1.format(Long.valueOf(another));
            Date todayDate = fmt.parse(daynow);
            Date oldDate = fmt1.parse(oldnow);
            if (todayDate != null && oldDate != null) {
                nowDay.setTime(todayDate);
                oldDay.setTime(oldDate);
                return isSameMonth(nowDay, oldDay);
            }
        } catch (Exception ep) {
            ep.printStackTrace();
        }
        return false;
    }

    /**
     * The AM_PM field decides the suffix, which is appended without a space: 15:30 → "03:30PM",
     * 09:05 → "09:05AM".
     */
    public static String formatTimeWithAmPm(long millis) {
        Date date = new Date(millis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        final int hourOfDay = calendar.get(Calendar.AM_PM);
        String amPm = hourOfDay == Calendar.AM ? "AM" : "PM";
        try {
            return hourMinuteFormat.get().format(millis) + amPm;
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Era, year and month must match. Nulls give false.
     */
    public static boolean isSameMonth(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            return false;
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1
                .get(Calendar.MONTH) == cal2.get(Calendar.MONTH));
    }

    /**
     * Only minute-of-hour and second are printed, in the default zone. For a duration, 65,000 ms
     * shows as "01:05" when the zone offset is a whole number of hours, and an hour or more wraps
     * around.
     */
    public static String formatMinSec(long millis) {
        try {
            //00:03, 01:49
            return minuteSecondFormat.get().format(millis);
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * The zone is reset to the default on each call, since formatDashMinuteInZone can leave
     * another zone on the shared instance.
     */
    public static String formatDashMinuteLocal(long millis) {
        try {
            dashMinuteFormat.get().setTimeZone(TimeZone.getDefault());
            return dashMinuteFormat.get().format(millis);
        } catch (Exception ignored) {
        }
        return "";
    }


    /**
     * Same output as formatMinSec.
     */
    public static String formatMinSecSafe(long millis) {
        try {
            //00:03, 01:49
            return minuteSecondFormat.get().format(millis);
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * The requested zone stays on this thread's instance after the call, which is why the other
     * dashMinuteFormat users reset it. TimeZone.getTimeZone resolves unknown ids to GMT.
     */
    public static String formatDashMinuteInZone(final long millis, String timeZone) {
        try {
            dashMinuteFormat.get().setTimeZone(TimeZone.getTimeZone(timeZone));
            return dashMinuteFormat.get().format(millis);
        } catch (Exception ignored) {
        }
        return "";
    }


    /**
     * Full Chinese date with seconds in the default zone. Any exception gives "".
     */
    public static String formatCnDateTimeSeconds(long millis) {
        try {
            return cnDateTimeSecondFormat.get().format(millis);
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Expects H:M:S with exactly two colons: "01:02:03" → 3600 + 120 + 3 = 3723. Empty text gives
     * 0, and a non-numeric part gives 0 after the caught NumberFormatException.
     */
    public static float parseClockToSeconds(String clock) {
        if (TextUtils.isEmpty(clock)) {
            return 0;
        }
        int second;
        try {
            int firstS = clock.indexOf(":");
            int secondS = clock.indexOf(":", firstS + 1);

            int hour = Integer.parseInt(clock.substring(0, firstS));
            int minuts = Integer.parseInt(clock.substring(firstS + 1, secondS));
            int seconds = Integer.parseInt(clock.substring(secondS + 1));

            second = 60 * 60 * hour + 60 * minuts + seconds;
        } catch (NumberFormatException e) {
            second = 0;
            e.printStackTrace();
        }
        return second;
    }

    /**
     * Builds a new dotted formatter with the default locale each call. Any exception gives "".
     */
    public static String formatDotDateLocale(long date) {
        try {
            SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            return dotDateFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 格式化时间线，now表示现在的时间戳，timstamp为要格式化的时间戳
     * 格式化结果为String<br>
     *
     * @param timestamp 时间戳，毫秒为单位
     * @return 格式化后的时间
     */
    public static String formatTimeline(long timestamp) {

        // Converts the age in whole seconds into a count and a unit resource: a 365-day year, a
        // 30-day month, a 7-day week, a day, an hour or a minute. Both go into the TIMELINE_STRING
        // resource. It reads strings through AppApplication.app, which must already be set.
        long now = System.currentTimeMillis();
        Context cxt = AppApplication.app;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // A year of 1970 or earlier in the default zone, such as a 0 timestamp, is shown as just
        // now.
        if (calendar.get(Calendar.YEAR) <= 1970) return cxt.getString(R.string.TIME_JUST_NOW);

        long diff = (now - timestamp) / 1000;
        long poor = diff;
        int type = R.string.TIME_HOUR;
        // Thresholds are strict and the count is floored. 90,000 s is over 86,400, so the count is
        // 1 and the singular DATE_DAY is used; 200,000 s gives 2 with DATE_DAYS. Exactly 3600 s
        // falls to the minute branch as 60 with TIME_MINUTES.
        if (diff > 31536000) {
            //大于1年
            poor = (int) (diff / 31536000);
            if (poor > 1) {
                type = R.string.DATE_YEARS;
            } else {
                type = R.string.DATE_YEAR;
            }
        } else if (diff > 2592000) {
            //大于1个月
            poor = (int) (diff / 2592000);
            if (poor > 1) {
                type = R.string.DATE_MONTHS;
            } else {
                type = R.string.DATE_MONTH;
            }
        } else if (diff > 604800) {
            //大于1周
            poor = (int) (diff / 604800);
            if (poor > 1) {
                type = R.string.DATE_WEEKS;
            } else {
                type = R.string.DATE_WEEK;
            }

        } else if (diff > 86400) {
            //大于1天
            poor = (int) (diff / 86400);
            if (poor > 1) {
                type = R.string.DATE_DAYS;
            } else {
                type = R.string.DATE_DAY;
            }
        } else if (diff > 3600) {
            //大于1小时
            poor = (int) (diff / 3600);
            if (poor > 1) {
                type = R.string.TIME_HOURS;
            } else {
                type = R.string.TIME_HOUR;
            }
        } else if (diff > 60) {
            //大于1分钟
            poor = (int) (diff / 60);
            if (poor > 1) {
                type = R.string.TIME_MINUTES;
            } else {
                type = R.string.TIME_MINUTE;
            }
        } else {
            // Reached for a minute or less, including future timestamps, whose difference is
            // negative.
            return cxt.getString(R.string.TIME_JUST_NOW);
        }

        return cxt.getString(R.string.TIMELINE_STRING, poor, cxt.getString(type));
    }

    /**
     * Slash-separated date in the default zone. Any exception gives "".
     */
    public static String formatSlashDate(long date) {
        try {
            return slashDateFormat.get().format(date);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Floors to whole minutes with a minimum of 1: 30 → 1, 150 → 2, and 0 or negative → 1.
     */
    public static long toMinutesAtLeastOne(long seconds) {
        if (seconds < 60) {
            return 1;
        }
        return seconds / 60;
    }

    public static String formatCompactDate(long millis) {
        try {
            // Same digits-only format as todayCompact, for any instant. Any exception gives "".
            return compactDateFormat.get().format(millis);
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Changes the given Calendar in place. Its date and zone stay the same; only the time-of-day
     * fields become zero.
     */
    public static void clearTimeOfDay(final Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);//小时
        calendar.set(Calendar.MINUTE, 0);//分
        calendar.set(Calendar.SECOND, 0);//秒
        calendar.set(Calendar.MILLISECOND, 0);//毫秒
    }

    /**
     * If the text does not parse, the Calendar still holds the current time, because it is created
     * before parsing. It never returns null on a ParseException.
     */
    public static Calendar parseCompactCalendarLenient(String iso8601) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = compactDateFormat.get().parse(iso8601);
            calendar.setTime(date);
        } catch (ParseException e) {
        }
        return calendar;
    }


    /**
     * Parses in the default zone after resetting the shared instance. Any failure gives 0.
     */
    public static long parseDashMinuteMillis(String time) {
        try {
            dashMinuteFormat.get().setTimeZone(TimeZone.getDefault());
            Date date = dashMinuteFormat.get().parse(time);
            return date.getTime();
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Year followed by 年 in the default zone, using a new formatter per call. Any exception gives
     * "".
     */
    public static String formatYearCn(final long doc) {
        try {
            SimpleDateFormat cnMonthDayTimeFormat = new SimpleDateFormat("yyyy年", Locale.getDefault());
            return cnMonthDayTimeFormat.format(doc);
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Calendar in the default zone and locale, set to the given instant.
     */
    public static Calendar calendarOf(long mills) {
        Date date = new Date(mills);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
