/*
 * Formats and converts dates with SimpleDateFormat and Calendar in the default time zone and
 * locale. Every public method ends in the private format helper, which builds a new formatter on
 * each call.
 */
package com.norlaza.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String FORMAT_Y_M_D = "yyyy-MM-dd";

    /**
     * 某月第一天，month 从 1 开始，例如 (2019, 3) → "2019-03-01"
     */
    public static String getFirstDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Clears the current time, so the result carries no leftover hours or minutes.
        calendar.clear();
        // Calendar months start at 0, hence month - 1: (2019, 3) sets index 2, which is March.
        calendar.set(year, month - 1, 1);
        return format(calendar.getTime(), FORMAT_Y_M_D);
    }

    /**
     * 某月最后一天，month 从 1 开始，例如 (2020, 2) → "2020-02-29"
     */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // getActualMaximum goes by the month and year already set, giving 29 for February 2020 but
        // 28 for February 2019.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar.getTime(), FORMAT_Y_M_D);
    }

    /**
     * 将 "yyyy-MM-dd" 日期（月、日可不补零，如 "2019-3-5"）转为 format 格式；无法解析时原样返回
     */
    public static String getTimeFromFromat(String time, String format) {
        try {
            // A null time or format throws NullPointerException, which is caught below, so the
            // input comes back unchanged.
            Date date = new SimpleDateFormat(FORMAT_Y_M_D, Locale.getDefault()).parse(time);
            return format(date, format);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    /**
     * 毫秒时间戳转为 format 格式
     */
    public static String timeStampToDateTime(long timeMillis, String format) {
        return format(new Date(timeMillis), format);
    }

    /**
     * 今天的时间只显示 "HH:mm"，其他日期按 format 显示
     */
    public static String isNowaaa(long timeMillis, String format) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        // Compares calendar year and day of year, so 23:59 yesterday and 00:01 today count as
        // different days even though they are two minutes apart.
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
            return format(time.getTime(), "HH:mm");
        }
        return format(time.getTime(), format);
    }

    private static String format(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }
}
