/*
 * Checks DateUtil's date helpers against fixed dates. It covers the first and last day of a month
 * as "yyyy-MM-dd" strings, reformatting a schedule day string into other patterns, and formatting
 * millisecond timestamps, where a timestamp from today comes back as hour and minute instead of in
 * the pattern given.
 */
package com.norlaza.lib.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void monthBoundsAsTheCalendarQueriesThem() {
        assertEquals("2019-03-01", DateUtil.getFirstDayOfMonth(2019, 3));
        assertEquals("2019-03-31", DateUtil.getLastDayOfMonth(2019, 3));
        // 2020 is a leap year, so February ends on the 29th; the December case shows the last day
        // does not roll into the next year.
        assertEquals("2020-02-29", DateUtil.getLastDayOfMonth(2020, 2));
        assertEquals("2019-12-31", DateUtil.getLastDayOfMonth(2019, 12));
    }

    @Test
    public void reformatsScheduleDays() {
        // A single-digit month and day in the input come out padded to two digits.
        assertEquals("2019-03-05", DateUtil.getTimeFromFromat("2019-3-5", "yyyy-MM-dd"));
        assertEquals("03月05日", DateUtil.getTimeFromFromat("2019-03-05", "MM月dd日"));
        assertEquals("2019年03月05日", DateUtil.getTimeFromFromat("2019-03-05", "yyyy年MM月dd日"));
    }

    @Test
    public void formatsTimestamps() {
        Calendar calendar = Calendar.getInstance();
        // Clearing first zeroes the seconds and milliseconds, so the millis are exactly 14:30 on
        // that day in the default time zone.
        calendar.clear();
        calendar.set(2019, Calendar.MARCH, 5, 14, 30);
        long millis = calendar.getTimeInMillis();
        assertEquals("05", DateUtil.timeStampToDateTime(millis, "dd"));
        assertEquals("2019-03-05", DateUtil.isNowaaa(millis, "yyyy-MM-dd"));
        long now = System.currentTimeMillis();
        // The current instant counts as today, so the result is its HH:mm time and not the
        // "yyyy-MM-dd" pattern; the expected text is formatted from the same instant.
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now), DateUtil.isNowaaa(now, "yyyy-MM-dd"));
    }
}
