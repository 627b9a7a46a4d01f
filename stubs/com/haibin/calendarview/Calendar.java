// Stand-in for the haibin CalendarView's Calendar (the library is not served): one day of the calendar and the marks (schemes) put on it.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public class Calendar {

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    private List<Scheme> schemes;
    boolean currentDay;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** Months count from 1. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** Adds a mark of this colour (its text is not drawn here). */
    public void addScheme(int color, String text) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(new Scheme(color));
    }

    /** The marks added, else the one the scheme text and colour give; null when unmarked. */
    public List<Scheme> getSchemes() {
        if (schemes == null && scheme != null) {
            List<Scheme> one = new ArrayList<>();
            one.add(new Scheme(schemeColor));
            return one;
        }
        return schemes;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    /** The day as yyyyMMdd: the key of the marks handed to CalendarView.setSchemeDate. */
    @Override
    public String toString() {
        return String.valueOf(year * 10000 + month * 100 + day);
    }

    public static class Scheme {
        private final int shcemeColor;

        Scheme(int shcemeColor) {
            this.shcemeColor = shcemeColor;
        }

        public int getShcemeColor() {
            return shcemeColor;
        }
    }
}
