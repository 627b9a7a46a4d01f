/*
 * Works out the state of a timed session on a given day and formats its duration. getType and
 * openGetType build minute-precision millisecond values for now, start and end, and getType also
 * uses a point 30 minutes before start. They compare these values to return one of the state
 * constants, or 0 on a parse failure or when now falls exactly on a boundary. getClassTime turns
 * the gap between start and end into an hours:minutes string.
 */
package com.quavolio.topedu.util;

import com.norlaza.lib.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description: 计算播放状态
 */
 
public class PlayTypeUtil {

    /**
     * 未开始
     */
    public static final int NO_START = 1;

    /**
     * 直播中
     */
    public static final int Live = 2;

    /**
     * 已结束
     */
    public static final int OVER = 3;


    /**
     * 准备中
     */
    public static final int READY = 4;

    /**
     * 直播日期格式
     */
    public static final String FORMAT_YMD = "yyyyMMdd";

    /**
     * 直播时间格式
     */
    public static final String FORMAT_HHMM = "HHMM";

    /**
     * 直播日期格式-年月日
     */
    public static final String FORMAT_YYMMDD = "yyyy-MM-dd";

    /**
     * 直播日期格式
     */
    public static final String FORMAT_Y_M_D = "yyyy-MM-dd HH:mm";

    /**
     * The string returned by DateUtil.getTimeFromFromat for day is joined with startTime and
     * endTime and must parse as "yyyy-MM-dd HH:mm". With start 10:00 and end 11:00, 09:15 gives
     * NO_START, 09:45 gives READY, 10:30 gives Live and 11:01 gives OVER. The times 09:30, 10:00
     * and 11:00 match no strict comparison and give 0.
     */
    public static int getType(long nowTime, String startTime, String endTime, String day) {

        try {

            SimpleDateFormat formatBuilder = new SimpleDateFormat(FORMAT_Y_M_D);

            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_Y_M_D, Locale.getDefault());
            // Formatting nowTime to the minute and parsing it back drops seconds and milliseconds,
            // so 10:29:45 compares as 10:29:00, matching the precision of start and end.
            Date curDate = formatBuilder.parse(sdf.format(new Date(nowTime)));
            long now = curDate.getTime();
            String today = DateUtil.getTimeFromFromat(day, FORMAT_YYMMDD);

            Date startDate = formatBuilder.parse(today + " " + startTime);
            long start = formatBuilder.parse(formatBuilder.format(startDate)).getTime();//开始时间
            Date endDate = formatBuilder.parse(today + " " + endTime);
            long end = formatBuilder.parse(formatBuilder.format(endDate)).getTime();//结束时间
            // 1800 * 1000 ms is 30 minutes, so the READY window opens half an hour before start.
            Date pToDate = new Date(startDate.getTime() - 1 * 1800 * 1000);
            long pTo = formatBuilder.parse(formatBuilder.format(pToDate)).getTime();//准备中开始时间

            // OVER is tested first, and the strict comparisons leave values equal to start, end or
            // pTo unmatched.
            if (now > end) {//已结束
                return OVER;
            } else if (now > start && now < end) {//直播中
                return Live;
            } else if (now < pTo) {//未开始
                return NO_START;
            } else if (now > pTo && now < start) {//准备中
                return READY;
            }
        } catch (ParseException e) {
            // A parse failure is only printed, and control falls through to the final return of 0.
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Same computation as getType but without the READY state: any minute before start returns
     * NO_START, so with start 10:00 the time 09:45 gives NO_START. The exact start or end minute
     * still returns 0.
     */
    public static int openGetType(long nowTime, String startTime, String endTime, String day) {

        try {

            SimpleDateFormat formatBuilder = new SimpleDateFormat(FORMAT_Y_M_D);

            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_Y_M_D, Locale.getDefault());
            Date curDate = formatBuilder.parse(sdf.format(new Date(nowTime)));
            long now = curDate.getTime();
            String today = DateUtil.getTimeFromFromat(day, FORMAT_YYMMDD);

            Date startDate = formatBuilder.parse(today + " " + startTime);
            long start = formatBuilder.parse(formatBuilder.format(startDate)).getTime();//开始时间
            Date endDate = formatBuilder.parse(today + " " + endTime);
            long end = formatBuilder.parse(formatBuilder.format(endDate)).getTime();//结束时间
            Date pToDate = new Date(startDate.getTime() - 1 * 1800 * 1000);
            long pTo = formatBuilder.parse(formatBuilder.format(pToDate)).getTime();//准备中开始时间

            if (now > end) {//已结束
                return OVER;
            } else if (now > start && now < end) {//直播中
                return Live;
            } else if (now < start) {//未开始
                return NO_START;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the end-minus-start duration for the day as zero-padded hours:minutes, or null if
     * either time fails to parse. For example, 09:00 to 10:30 is 5,400,000 ms, giving day1 0, hour
     * 1, min 30 and "01:30".
     */
    public static String getClassTime(String day, String startTime, String endTime) {
        try {
            SimpleDateFormat d = new SimpleDateFormat(FORMAT_Y_M_D);
            String today = DateUtil.getTimeFromFromat(day, FORMAT_YYMMDD);
            Date now = d.parse(today + " " + startTime);
            Date date = d.parse(today + " " + endTime);
            long l = date.getTime() - now.getTime();
            // Whole days are split off so hour stays below 24; the days do not appear in the
            // returned string.
            long day1 = l / (24 * 60 * 60 * 1000);
            long hour = (l / (60 * 60 * 1000) - day1 * 24);
            long min = ((l / (60 * 1000)) - day1 * 24 * 60 - hour * 60);
            // Values under 10 get a leading zero and zero itself becomes "00"; values of 10 or
            // more are printed as they are.
            return (hour < 10 ? (hour == 0 ? ("0" + String.valueOf("0")) : ("0" + String.valueOf(hour))) : String.valueOf(hour)) + ":" + (min < 10 ? (min == 0 ? ("0" + String.valueOf("0")) : ("0" + String.valueOf(min))) : String.valueOf(min));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts a count of seconds to the same hours:minutes form and discards leftover seconds;
     * for example, 3725 gives hour 1, min 2 and "01:02". Hours are not capped, so 90000 gives
     * "25:00".
     */
    private static String second2TimeSecond(long second) {
        long hour = second / 3600;
        long min = (second % 3600) / 60;
        return (hour < 10 ? (hour == 0 ? ("0" + String.valueOf("0")) : ("0" + String.valueOf(hour))) : String.valueOf(hour)) + ":" + (min < 10 ? (min == 0 ? ("0" + String.valueOf("0")) : ("0" + String.valueOf(min))) : String.valueOf(min));
    }
}
