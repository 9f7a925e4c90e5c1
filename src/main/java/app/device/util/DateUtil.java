/*
 * Converts, formats and compares java.util.Date values for display, using the default time zone
 * and locale through Calendar and a new SimpleDateFormat built on every call, so no formatter
 * state is shared between threads. The relative-time formatters read the clock themselves, and
 * each one answers a future date with its own fixed result. They fall back to the month-day,
 * hour-minute and full-date pattern helpers lower in the class. Day arithmetic relies on
 * Calendar's default lenient mode, so overflowing or negative day fields roll into the next or
 * previous month or year. The parse helpers log a ParseException and return null instead of
 * throwing.
 */
package app.device.util;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmutil.log.Log4Android;

import app.device5.StringUtils;
import app.util.StringUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

public class DateUtil {
    /**
     * Equals 24 × 60 × 60 × 1000 milliseconds.
     */
    public static final long MILLIS_PER_DAY = 86400000L;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (DAY_OF_WEEK 1) maps to index 0.
     */
    private static final String[] CHINESE_WEEKDAYS = { "日", "一", "二", "三", "四", "五", "六" };

    /**
     * 截取到天的日期,即：时分秒=0
     */
    public static Date truncateToDay(Date date) {
        // Formats the date as yyyy-MM-dd and parses it back with a midnight time, which drops the
        // time of day in the default time zone. A failed parse yields null from parseDateTime.
        return parseDateTime(formatDate(date) + " 00:00:00");
    }

    /**
     * 指定日期的下一天的开始时间
     */
    public static Date startOfNextDay(Date date) {
        // Moves forward a day first, then truncates the result to midnight the same way as
        // truncateToDay.
        return parseDateTime(formatDate(addOneDay(date)) + " 00:00:00");
    }

    /**
     * Copies only year, month and day from now and zeroes the other fields, so the result is local
     * midnight of today.
     */
    public static Calendar getTodayMidnightCalendar() {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);
        Calendar result = Calendar.getInstance();
        result.set(year, month, day, 0, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result;
    }

    /**
     * 指定日期节点星期几
     */
    public static String getWeekdayName(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting one gives 0..6, and the
        // clamp keeps the index inside the array whatever value comes back.
        int w = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        } else if (w >= CHINESE_WEEKDAYS.length) {
            w = CHINESE_WEEKDAYS.length - 1;
        }
        return CHINESE_WEEKDAYS[w];
    }

    /**
     * Returns the Monday of the week that contains d, keeping d's time of day. Monday is treated
     * as the first day of the week.
     */
    public static Date getWeekStart(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // 获取周几
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        // 时间调整到周一，周日属于上一周
        if (weekday == Calendar.SUNDAY) {
            // Sunday is the last day of a Monday-based week, so its Monday lies six days back.
            c.add(Calendar.DATE, -6);
        } else {
            // Monday (2) moves 0 days and Wednesday (4) moves back 2 days; the offset is always
            // weekday minus Monday.
            c.add(Calendar.DATE, -(weekday - 2));
        }

        return c.getTime();
    }

    /**
     * Sets only the day to 1, so the time of day from d is kept.
     */
    public static Date getMonthStart(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date getWeekEnd(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // 非周日时调整到本周日
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        if (weekday != 1) {
            // Moves forward to Sunday and keeps the time of day. Monday (2) moves 6 days and
            // Saturday (7) moves 1 day; a Sunday is returned as it is.
            c.add(Calendar.DATE, 7 - (weekday - 1));
        }

        return c.getTime();
    }

    public static Date getMonthEnd(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Rolling day 1 back by one wraps to the last day of the same month without changing the
        // month, giving 30 for a 30-day month. The time of day from d is kept.
        c.roll(Calendar.DAY_OF_MONTH, -1);
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        int todayMonth = today.get(Calendar.MONTH);
        return c.getTime();
    }

    /**
     * 获取北京时间
     */
    public static Date fetchNetworkTime() {
        URL url = null;// 取得资源对象
        Calendar c = Calendar.getInstance();
        try {
            url = new URL(app.net.config.ApiConfig.hostFor("http://www.beijing-time.org") + "/time.asp");
            // 生成连接对象
            HttpURLConnection uc = (HttpURLConnection) url.openConnection();
            InputStream ic = null;
            Properties p = new Properties();
            try {
                // 发出连接
                uc.setConnectTimeout(3000);
                uc.setReadTimeout(3000);
                uc.connect();
                ic = uc.getInputStream();
                // Properties.load treats each line as key=value; each value then has its ';'
                // characters stripped before it is parsed as an integer.
                p.load(ic);
            } finally {
                try {
                    if (ic != null) {
                        ic.close();
                    }
                } finally {
                    // Sits in an inner finally so the connection is released even if closing the
                    // stream throws.
                    uc.disconnect();
                }
            }
            c.set(c.YEAR, Integer.valueOf(p.get("nyear").toString().replace(";", "")));
            // The response month starts at 1 and Calendar.MONTH starts at 0, hence the minus one.
            c.set(c.MONTH, Integer.valueOf(p.get("nmonth").toString().replace(";", "")) - 1);
            c.set(c.DATE, Integer.valueOf(p.get("nday").toString().replace(";", "")));
            c.set(c.HOUR_OF_DAY, Integer.valueOf(p.get("nhrs").toString().replace(";", "")));
            c.set(c.MINUTE, Integer.valueOf(p.get("nmin").toString().replace(";", "")));
            c.set(c.SECOND, Integer.valueOf(p.get("nsec").toString().replace(";", "")));
        } catch (Throwable e) {
            Log4Android.getInstance().error(e);
        }

        return c.getTime();
    }

    /**
     * format "1分钟前"->"59分钟前"->"1小时前"->"19小时前"
     */
    public static String formatTimeAgo(Date date) {
        if (null == date) {
            return "未知";
        }

        Date now = new Date();
        if (now.before(date)) {
            return "1分钟前";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(now);

        long elapsed = now.getTime() - date.getTime();
        // Total whole minutes elapsed; the date is not in the future at this point, so the
        // difference is not negative.
        long min = Math.abs(elapsed / 1000 / 60);
        long hour = min / 60;
        // Caps the hour count at 19, so anything from 19 hours up, including several days, is
        // reported as 19 hours.
        if (hour > 19) {
            hour = 19;
        }
        // When hour is 0 this remainder equals the total minutes. It is raised to at least 1, so
        // 30 seconds reports one minute.
        min = min % 60;
        if (min < 1) {
            min = 1;
        }
        // Hours win whenever at least one hour has passed. For example, 150 minutes gives hour 2
        // and the hour suffix, and 45 minutes gives 45 with the minute suffix.
        return ((hour >= 1) ? StringUtil.joinLong(hour, "小时前") : StringUtil.joinLong(min, "分钟前"));
    }

    /**
     * 等同于 formatSmartDateWithOptions(date, false)
     */
    public static String formatSmartDate(Date date) {
        return formatSmartDateWithOptions(date, false);
    }

    /**
     * <pre>
     *     - 跨年或两天以前：showTime 为 true 时显示 MM-dd HH:mm，否则显示 MM-dd
     *     - 昨天：昨天 HH:mm
     *     - 今天一小时以前：HH:mm，一小时以内：N分钟前
     * </pre>
     */
    public static String formatSmartDateWithOptions(Date date, boolean showTime) {
        if (null == date) {
            return "未知";
        }

        Date now = new Date();
        if (now.before(date)) {
            return "1分钟前";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // DAY_OF_YEAR is compared only after the years match, so any date from an earlier year
        // takes the month-day branch, even the last day of last year.
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(now);
        int nowYear = nowCal.get(Calendar.YEAR);
        int nowDay = nowCal.get(Calendar.DAY_OF_YEAR);

        // 跨年
        if (nowYear > year) {
            // 是否显示时分
            if (showTime) {
                return formatMonthDayTime(date);
            }
            // 不显示时分
            return formatMonthDayShort(date);
        }
        // 非跨年, 2天前
        int dayBewteen = nowDay - day;
        if (dayBewteen > 1) {
            // 是否显示时分
            if (showTime) {
                return formatMonthDayTime(date);
            }
            // 不显示时分
            return formatMonthDayShort(date);
        }
        // 非跨年, 1天前
        if (dayBewteen == 1) {
            return StringUtil.builderOf("昨天 ").append(formatHourMinute(date)).toString();
        }
        // 非跨年, 今天

        long elapsed = now.getTime() - date.getTime();
        long hour = elapsed / 1000 / 60 / 60;
        // Minutes left after whole hours. Only reached when hour is 0, so it is then the total
        // minutes.
        long min = elapsed / 1000 / 60 - 60 * hour;
        if (hour >= 1) {
            return formatHourMinute(date);
        }
        if (min < 1) {
            min = 1;
        }
        return StringUtil.joinLong(min, "分钟前");
    }

    /**
     * 相对时间分组，时间单位 小时/分钟, 返回 分钟/小时/昨天/前天/
     */
    public static String formatRelativeDayGroup(Date date) {
        if (null == date) {
            return "";
        }

        Date now = new Date();
        if (now.before(date)) {
            return "1分钟前";
        }
        Calendar now2 = Calendar.getInstance();
        now2.setTime(now);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long elapsed = now.getTime() - date.getTime();
        long min = elapsed / 1000 / 60;
        long hour = min / 60;
        // Leaves the remainder of minutes after whole hours; only used when fewer than an hour has
        // passed.
        min = min % 60;
        int year = now2.get(now2.YEAR);
        int month = now2.get(now2.MONTH);
        int day = now2.get(now2.DAY_OF_MONTH);
        int hour2 = now2.get(now2.HOUR_OF_DAY);
        int min2 = now2.get(now2.MINUTE);
        Calendar nowOfMin = Calendar.getInstance();
        // Clearing first zeroes seconds and milliseconds, which set(year, month, day, 0, 0) alone
        // would leave unchanged.
        nowOfMin.clear();
        nowOfMin.set(year, month, day, 0, 0);
        // The day boundaries count back whole days from today's 00:00, across month ends too.
        Calendar earlyYesterday = (Calendar) nowOfMin.clone();
        earlyYesterday.add(Calendar.DAY_OF_MONTH, -2);
        if (calendar.before(earlyYesterday)) {
            return "";
        }

        // Now holds midnight at the start of yesterday, so anything earlier falls on the day
        // before yesterday.
        earlyYesterday.add(Calendar.DAY_OF_MONTH, 1);
        if (calendar.before(earlyYesterday)) {
            return "前天";
        }

        // Earlier than today's midnight but not earlier than yesterday's midnight means yesterday.
        if (calendar.before(nowOfMin)) {
            return "昨天";
        }

        // 非跨年, 今天
        if (hour >= 1) {
            return StringUtil.joinLong(hour, "小时前");
        }
        if (min < 1) {
            min = 1;
        }
        return StringUtil.joinLong(min, "分钟前");
    }

    /**
     * <pre>
     * 晚于当前时间 -> MM-dd，跨年 -> yyyy-MM-dd，两天以前 -> MM-dd，昨天 -> 昨天 HH:mm，今天 -> HH:mm，空 -> 未知
     * </pre>
     */
    public static String formatShortDate(Date date) {
        if (null == date) {
            return "未知";
        }

        Date now = new Date();
        if (now.before(date)) {
            // A future date is logged and shown as plain month-day instead of a relative string.
            Log4Android.getInstance().log("dev ===== after.before(before)");
            return formatMonthDayShort(date);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(now);
        int nowYear = nowCal.get(Calendar.YEAR);
        int nowDay = nowCal.get(Calendar.DAY_OF_YEAR);

        if (nowYear > year) {
            // Dates from an earlier year show the full yyyy-MM-dd.
            return formatDate(date);
        }

        int dayBewteen = nowDay - day;

        if (dayBewteen > 1) {
            return formatMonthDayShort(date);
        }
        if (dayBewteen == 1) {
            return StringUtil.builderOf("昨天 ").append(formatHourMinute(date)).toString();
        }

        // Today, at any distance, is shown as HH:mm.
        return formatHourMinute(date);
    }

    /**
     * <pre>
     *     跨年 -> yyyy-MM-dd，两天以前 -> MM-dd，昨天 -> 昨天 HH:mm，今天一小时以前 -> HH:mm，一小时以内 -> N分钟前，空 -> 未知
     * </pre>
     */
    public static String formatRelativeDateTime(Date date) {
        if (null == date) {
            return "未知";
        }

        Date now = new Date();
        if (now.before(date)) {
            return "1分钟前";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(now);
        int nowYear = nowCal.get(Calendar.YEAR);
        int nowDay = nowCal.get(Calendar.DAY_OF_YEAR);

        if (nowYear > year) {
            return formatDate(date);
        }

        int dayBewteen = nowDay - day;

        if (dayBewteen > 1) {
            return formatMonthDayShort(date);
        }
        if (dayBewteen == 1) {
            return StringUtil.builderOf("昨天 ").append(formatHourMinute(date)).toString();
        }

        long elapsed = now.getTime() - date.getTime();
        long hour = elapsed / 1000 / 60 / 60;
        long min = elapsed / 1000 / 60 - 60 * hour;
        if (hour >= 1) {
            return formatHourMinute(date);
        }
        if (min < 1) {
            min = 1;
        }
        return StringUtil.joinLong(min, "分钟前");
    }

    /**
     * 格式化毫秒为 HH:mm:ss 的格式
     */
    public static String formatDurationMillis(long millis) {
        try {
            // Drops sub-second milliseconds. Hours are not wrapped at 24, so 90,000,000 ms gives
            // 25:00:00, and 3,723,000 ms gives 3723 s, that is 01:02:03.
            int intSecond = (int) (millis / 1000);
            int intSec = intSecond % 60;
            int intMin = intSecond / 60 % 60;
            int hour = intSecond / 3600;
            String hourStr = (hour < 10) ? "0" + hour : String.valueOf(hour);
            String minuteStr = (intMin < 10) ? "0" + intMin : String.valueOf(intMin);
            String secondsStr = (intSec < 10) ? "0" + intSec : String.valueOf(intSec);
            return new StringBuffer().append(hourStr).append(":").append(minuteStr)
                    .append(":").append(secondsStr).toString();
        } catch (Exception e) {
            MDLog.printErrStackTrace("momo", e);
        }
        // Reached only after an exception has been caught and logged.
        return "00:00:00";

    }

    /**
     * 给时间加一天
     */
    public static Date addOneDay(Date dateTime) {
        Calendar c = Calendar.getInstance();
        c.setTime(dateTime);
        // Relies on lenient overflow: day 31 plus one becomes day 32, which Calendar normalises to
        // the 1st of the next month, keeping the time of day.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
        return c.getTime();
    }

    /**
     * 获取当前日期是当前周的第几天
     */
    public static int getTodayWeekIndex() {
        Calendar c = Calendar.getInstance();
        // Sunday maps to 7 and Monday to 1, so the week is counted from Monday. Reads the current
        // clock.
        int weekIndex = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekIndex == 0) {
            weekIndex = 7;
        }

        return weekIndex;
    }

    /**
     * 返回当前date是当周的第几天 周一默认是第一天
     */
    public static int getWeekIndex(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Same mapping as getTodayWeekIndex but for the given date: Sunday gives 7 and Saturday
        // gives 6.
        int weekIndex = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekIndex == 0) {
            weekIndex = 7;
        }

        return weekIndex;
    }

    /**
     * 减一天
     */
    public static Date subtractOneDay(Date dateTime) {
        Calendar c = Calendar.getInstance();
        c.setTime(dateTime);
        // Day 1 minus one is day 0, which lenient Calendar resolves to the last day of the
        // previous month.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - 1);
        return c.getTime();
    }

    public static Date parseDateTimeCompact(String timeStr) {
        Date time = null;
        // Reads a 14-digit compact timestamp such as 20200102030405.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

        try {
            time = format.parse(timeStr);
        } catch (ParseException e) {
            Log4Android.getInstance().error(e);
        }

        return time;
    }

    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static Date parseDate(String param) {
        // Empty input returns null before any parse is tried; other failures are logged and also
        // return null.
        if (StringUtils.isEmpty(param)) {
            return null;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;

        try {
            date = format.parse(param);
        } catch (ParseException e) {
            Log4Android.getInstance().error(e);
        }

        return date;
    }

    public static Date parseDateTime(String timeStr) {
        Date time = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            time = format.parse(timeStr);
        } catch (ParseException e) {
            Log4Android.getInstance().error(e);
        }

        return time;
    }

    public static Date parseCompactDate(String dateStr) {
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            Log4Android.getInstance().error(e);
        }

        return date;
    }

    public static String formatMonthDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(calendar.MONTH);
        int day = calendar.get(calendar.DAY_OF_MONTH);
        // Calendar.MONTH starts at 0. The + operators evaluate left to right, so month + 1 is
        // integer addition before the concatenation: March 5 gives "3月5号".
        return month + 1 + "月" + day + "号";
    }

    public static Date parseTimestampMillis(String dateStr) {
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");

        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            Log4Android.getInstance().error(e);
        }

        return date;
    }

    public static String formatTimestampMillis(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return format.format(new Date(time));
    }

    public static String formatTimeOfDay(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return format.format(new Date(time));
    }

    public static Date dateFromSeconds(long datetime) {
        // Zero or negative seconds mean no date, so null is returned.
        if (datetime <= 0L) {
            return null;
        }
        Date date = new Date();
        // Input is in seconds; it is scaled to the milliseconds Date expects.
        date.setTime(datetime * 1000L);
        return date;
    }

    public static String formatCompactDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }

    public static CharSequence formatMinutesOfDay(int minutesOfDay) {
        StringBuilder builder = new StringBuilder();
        // 605 minutes gives 10:05. Hours are not wrapped, so 1500 minutes gives 25:00. The builder
        // itself is returned as the CharSequence.
        int hour = minutesOfDay / 60;
        int minute = minutesOfDay % 60;

        if (hour < 10) {
            builder.append("0");
        }
        builder.append(hour);
        builder.append(":");
        if (minute < 10) {
            builder.append("0");
        }
        builder.append(minute);
        return builder;
    }

    public static String formatMonthDayShort(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        return format.format(date);
    }

    public static String formatYearIfNotThisYear(Date date) {
        String pattern;

        // Date.getYear returns years since 1900 in the local zone. Only an earlier year adds the
        // year; a later year is formatted like the current one.
        if (new Date().getYear() > date.getYear()) {
            pattern = "yyyy年M月d日";
        } else {
            pattern = "M月d日";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static String formatDateTimeOrUnknown(Date date) {
        // A null date or the epoch instant (time 0) is treated as unknown rather than formatted.
        if (date == null || date.getTime() == 0) {
            return "未知时间";
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return format.format(date);
    }

    public static String formatDateNoSeparator(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }

    public static String formatTimeCompact(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HHmmss");
        return format.format(date);
    }

    public static String formatDateTimeCompactSeconds(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(date);
    }

    public static String formatMonthDayHourMinute(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(date);
    }

    public static String formatDateTimeMinute(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    public static String formatMillisTimestamp(Date date) {
        if (date == null) {
            return "UNKNOWN";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return format.format(date);
    }

    public static String formatSmartYear(Date date) {
        Date now = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int fYear = calendar.get(Calendar.YEAR);
        calendar.setTime(now);
        // Any year difference, past or future, switches to the format that includes the year.
        if (calendar.get(Calendar.YEAR) != fYear) {
            return formatDateTimeMinute(date);
        }

        return formatMonthDayTime(date);
    }

    public static String formatMonthDayTime(Date date) {
        // Null or epoch 0 gives the unknown text, which formatSmartDateWithOptions can pass
        // through.
        if (date == null || date.getTime() == 0) {
            return "未知时间";
        }

        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

        return format.format(date);
    }

    public static String formatHourMinute(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    public static long toEpochSeconds(Date date) {
        if (date == null) {
            return 0L;
        }
        // Integer division truncates toward zero, dropping the milliseconds.
        return date.getTime() / 1000;
    }

    public static int getAge(Date birthday) {
        int age;

        Calendar now = Calendar.getInstance();

        // A birthday in the future gives -1 as a sentinel.
        if (now.getTime().before(birthday)) {
            return -1;
        }

        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int nowDay = now.get(Calendar.DAY_OF_MONTH);

        // Reuses the same Calendar for the birthday; the current fields were read out above.
        now.setTime(birthday);
        int birthYear = now.get(Calendar.YEAR);
        int birthMonth = now.get(Calendar.MONTH);
        int birthDay = now.get(Calendar.DAY_OF_MONTH);

        age = nowYear - birthYear;

        // 未到生日，-1
        if (nowMonth < birthMonth || (nowMonth == birthMonth && nowDay < birthDay)) {
            age -= 1;
        }
        return age;
    }

    /**
     * 开始时间到结束时间的时长，格式 HH:mm:ss
     * 如果开始时间大于结束时间，则返回 00:00:00
     *
     * @param startTime 开始秒数
     * @param endTime   结束秒数
     */
    public static String formatCountdown(long startTime, long endTime) {

        if (startTime > endTime) {
            return "00:00:00";
        }

        // The difference is taken as seconds directly; 3661 gives 01:01:01, and hours are not
        // wrapped at 24.
        int intSecond = (int) ((endTime - startTime));
        int intSec = intSecond % 60;
        int intMin = intSecond / 60 % 60;
        int hour = intSecond / 3600;

        String hourStr = (hour < 10) ? "0" + hour : String.valueOf(hour);
        String minuteStr = (intMin < 10) ? "0" + intMin : String.valueOf(intMin);
        String secondsStr = (intSec < 10) ? "0" + intSec : String.valueOf(intSec);

        return new StringBuffer().append(hourStr).append(":").append(minuteStr).append(":").append(secondsStr).toString();
    }

    /**
     * 判断日期是否不早于 days 天前的当前时刻；晚于当前时间时返回 true
     */
    public static boolean isWithinDays(Date date, int days) {
        if (date == null) {
            return false;
        }
        Date now = new Date();
        // A date in the future counts as within range.
        if (date.after(now)) {
            return true;
        }
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(now);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = nowCal.get(Calendar.YEAR);
        int month = nowCal.get(Calendar.MONTH);
        int day = nowCal.get(Calendar.DAY_OF_MONTH);
        nowCal.get(Calendar.HOUR_OF_DAY);
        nowCal.get(Calendar.MINUTE);
        Calendar nowOfMin = Calendar.getInstance();
        // Calendar.getInstance keeps the current seconds and milliseconds here; only the day of
        // month is read from nowOfMin below.
        nowOfMin.set(year, month, day, 0, 0);
        Calendar earliest = Calendar.getInstance();
        // earliest keeps the current time of day and sets the day of month to today's minus days.
        // Lenient Calendar resolves a zero or negative day into the previous month, so day 3 minus
        // 5 becomes a day near the end of last month.
        earliest.set(Calendar.DAY_OF_MONTH, nowOfMin.get(Calendar.DAY_OF_MONTH) - days);
        return !calendar.before(earliest);
    }

    public static boolean isEarlyMorning() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // True from 01:00 up to 04:59 local time.
        return (hour >= 1 && hour < 5);
    }

    public static boolean isSameDayMillis(long prev, long next) {
        // Both DAY_OF_YEAR and YEAR must match; the day check alone would also match the same day
        // number in different years.
        return getDayDiff(prev, next) == 0 && getCalendarFieldDiff(prev, next, Calendar.YEAR) == 0;

    }

    /**
     * Compares year, month and day of month through the deprecated local-time Date getters. Either
     * argument being null gives false.
     */
    public static boolean isSameDate(Date one, Date date) {
        if (one == null || date == null) {
            return false;
        }
        int year1 = one.getYear();
        int year2 = date.getYear();

        if (year1 != year2) {
            return false;
        }
        if (one.getDate() != date.getDate()) {
            return false;
        }

        if (one.getMonth() != date.getMonth()) {
            return false;
        }
        return true;
    }

    /**
     * 相对时间：N分钟前 / N小时前 / N天前，最多 30天前
     */
    public static String formatElapsed(Date prevTime, Date currentTime) {

        if (prevTime == null || currentTime == null) {
            return "未知";
        }

        if (currentTime.before(prevTime)) {
            return "1分钟前";
        }

        long elapsed = Math.abs(currentTime.getTime() - prevTime.getTime());
        long min = elapsed / 1000 / 60;
        long hour = min / 60;
        min = min % 60;
        // 720 hours or more is capped at 30 days.
        if (hour >= 24 * 30) {
            return "30天前";
        }
        if (hour >= 24) {
            // Whole 24-hour blocks, not calendar days: 50 hours gives 2 days.
            return hour / 24 + "天前";
        }
        if (hour > 0) {
            return StringUtil.joinLong(hour, "小时前");
        }
        if (min < 1) {
            min = 1;
        }
        return StringUtil.joinLong(min, "分钟前");
    }

    public static boolean isSameMonth(Date one, Date date) {
        Calendar day1 = Calendar.getInstance();
        day1.setTime(one);
        Calendar day2 = Calendar.getInstance();
        day2.setTime(date);
        if (day1.get(Calendar.YEAR) != day2.get(Calendar.YEAR)) {
            return false;
        }
        if (day1.get(Calendar.MONTH) != day2.get(Calendar.MONTH)) {
            return false;
        }
        return true;
    }

    public static String formatRelativeTime(Date prevTime, Date currentTime) {
        if (prevTime == null || currentTime == null) {
            return "未知";
        }

        if (currentTime.before(prevTime)) {
            return "1分钟前";
        }

        long elapsed = Math.abs(currentTime.getTime() - prevTime.getTime());
        long min = elapsed / 1000 / 60;
        long hour = min / 60;
        min = min % 60;
        if (hour >= 24 * 30) {
            return "30天前";
        }
        if (hour >= 24) {
            int day = (int) hour / 24;
            // Counts elapsed 24-hour blocks, so 47 hours gives 1 and reads as yesterday even if
            // the date fell on the day before yesterday on the calendar.
            if (day == 1) {
                return "昨天";
            } else if (day == 2) {
                return "前天";
            } else {
                return StringUtil.joinInt(day, "天前");
            }
        }
        if (hour > 0) {
            return StringUtil.joinLong(hour, "小时前");
        }
        // Only reached when hour is 0, so min holds the total minutes, raised to at least 1.
        if (min < 1) {
            min = 1;
        }
        return StringUtil.joinLong(min, "分钟前");
    }

    public static boolean isSameWeek(Date one, Date date) {
        Calendar day1 = Calendar.getInstance();
        day1.setTime(one);
        Calendar day2 = Calendar.getInstance();
        day2.setTime(date);
        // WEEK_OF_YEAR follows the default locale's first day of week and minimal days, so the
        // result can differ between locales.
        if (day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
                && day1.get(Calendar.WEEK_OF_YEAR) == day2.get(Calendar.WEEK_OF_YEAR)) {
            return true;
        }
        return false;
    }

    public static long getMillisBetween(Date prevTime, Date currentTime) {
        if (prevTime == null || currentTime == null) {
            // -1 marks a missing argument; otherwise the absolute difference is returned
            // regardless of argument order.
            return -1;
        }

        return Math.abs(currentTime.getTime() - prevTime.getTime());
    }

    /**
     * 格式化在线时间
     *
     * @param leastOnline :最短在线分钟数
     * @param currentTime :
     * @param showOnline  :是否显示“在线”
     */
    public static String formatOnlineStatus(int leastOnline, Date currentTime, boolean showOnline) {

        Date now = new Date();
        if (null == currentTime) {
            return "未知";
        }

        // A timestamp later than now is reported as online.
        if (now.before(currentTime)) {
            return "在线";
        }

        long elapsed = now.getTime() - currentTime.getTime();
        long min = elapsed / 1000 / 60;
        long hour = min / 60;
        min = min % 60;
        if (hour >= 24 * 30) {
            // showOnline appends the online text to each past-time result except the in-threshold
            // case, which is online on its own.
            return StringUtil.builderOf("30天前").append(!showOnline ? "" : "在线").toString();
        }
        if (hour >= 24) {
            return ((int) hour / 24) + "天前" + (!showOnline ? "" : "在线");
        }
        if (hour > 0) {
            return hour + "小时前" + (!showOnline ? "" : "在线");
        }
        // 在线判断
        if (min < leastOnline) {
            return "在线";
        }

        // 几分钟前
        return min + "分钟前" + (!showOnline ? "" : "在线");
    }

    public static String formatTimeAgoFromNow(Date prevTime) {
        Date now = new Date();
        return formatElapsed(prevTime, now);
    }

    public static String formatRecentTime(final int leastOnline, final Date date) {
        Date now = new Date();
        if (null == date) {
            return "未知";
        }

        if (now.before(date)) {
            return "刚刚";
        }

        long elapsed = now.getTime() - date.getTime();
        long min = elapsed / 1000 / 60;
        long hour = min / 60;
        min = min % 60;
        if (hour >= 24 * 30) {
            // From 30 days on, an absolute date is shown, with the year only if it is an earlier
            // year.
            return formatYearIfNotThisYear(date);
        }
        if (hour >= 24) {
            return ((int) hour / 24) + "天前";
        }
        if (hour > 0) {
            return StringUtil.joinLong(hour, "小时前");
        }
        // Inclusive here, unlike the strict comparison in formatOnlineStatus: leastOnline 5 and
        // exactly 5 minutes gives "刚刚".
        if (min <= leastOnline) {
            return "刚刚";
        }

        return StringUtil.joinLong(min, "分钟前");
    }

    public static int getDayDiff(long first, long second) {
        // Compares only the day of year and ignores the year: day 1 against day 365 gives -364.
        return getCalendarFieldDiff(first, second, Calendar.DAY_OF_YEAR);
    }

    public static int getCalendarFieldDiff(long first, long second, int field) {
        Calendar one = Calendar.getInstance();
        one.setTimeInMillis(first);
        Calendar two = Calendar.getInstance();
        two.setTimeInMillis(second);
        int a = one.get(field);
        int b = two.get(field);
        // Result is first minus second for the chosen field in the default time zone.
        return a - b;
    }

    public static int getTodayDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Takes a Calendar.MONTH value starting at 0; anything outside 0..11 returns the empty string.
     */
    public static String getMonthName(int month) {
        String result = "";
        switch (month) {
        case 0:
            result = "1月";
            break;
        case 1:
            result = "2月";
            break;
        case 2:
            result = "3月";
            break;
        case 3:
            result = "4月";
            break;
        case 4:
            result = "5月";
            break;
        case 5:
            result = "6月";
            break;
        case 6:
            result = "7月";
            break;
        case 7:
            result = "8月";
            break;
        case 8:
            result = "9月";
            break;
        case 9:
            result = "10月";
            break;
        case 10:
            result = "11月";
            break;
        case 11:
            result = "12月";
            break;
        }

        return result;
    }

}
