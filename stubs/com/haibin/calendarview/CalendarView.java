// Stand-in for the haibin CalendarView (the library is not served): a month of week rows of the week view class named by the layout's week_view attribute; moves between months, marks the days handed to setSchemeDate and reports the day tapped.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final WeekView[] weeks = new WeekView[6];
    private int year = today.get(java.util.Calendar.YEAR);
    private int month = today.get(java.util.Calendar.MONTH) + 1;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    /** The day last tapped, as Calendar.toString() gives it; null before the first tap. */
    String selected;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String weekView = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("week_view".equals(attrs.getAttributeName(i))) {
                weekView = attrs.getAttributeValue(i);
            }
        }
        LinearLayout header = new LinearLayout(context);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = java.util.Calendar.SUNDAY; i <= java.util.Calendar.SATURDAY; i++) {
            TextView name = new TextView(context);
            name.setText(names[i]);
            name.setGravity(Gravity.CENTER);
            header.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header);
        try {
            for (int i = 0; i < weeks.length; i++) {
                weeks[i] = (WeekView) Class.forName(weekView).getConstructor(Context.class).newInstance(context);
                weeks[i].calendarView = this;
                addView(weeks[i]);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("week_view " + weekView, e);
        }
        show();
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    /** Months count from 1. */
    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void scrollToNext() {
        moveMonths(1);
    }

    public void scrollToPre() {
        moveMonths(-1);
    }

    /** Marks these days (keyed by Calendar.toString()) in place of any marked before. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        show();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    private void moveMonths(int by) {
        int index = year * 12 + month - 1 + by;
        year = index / 12;
        month = index % 12 + 1;
        // Moving months here selects no day and only onMonthChange is called; the library's
        // CalendarView also reports a day of the new month through onCalendarSelect with isClick
        // false.
        show();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    void select(Calendar day) {
        selected = day.toString();
        show();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, true);
        }
    }

    /** Lays the shown month's days into the week rows, Sunday first; rows it does not reach are gone. */
    private void show() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int blank = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int length = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int cell = 0; cell < weeks.length * 7; cell++) {
            int dayOfMonth = cell - blank + 1;
            Calendar day = null;
            if (dayOfMonth >= 1 && dayOfMonth <= length) {
                day = new Calendar();
                day.setYear(year);
                day.setMonth(month);
                day.setDay(dayOfMonth);
                day = schemes.containsKey(day.toString()) ? schemes.get(day.toString()) : day;
                day.currentDay = year == getCurYear() && month == getCurMonth() && dayOfMonth == getCurDay();
            }
            weeks[cell / 7].days[cell % 7] = day;
        }
        for (int i = 0; i < weeks.length; i++) {
            weeks[i].setVisibility(i * 7 < blank + length ? VISIBLE : GONE);
            weeks[i].invalidate();
        }
    }

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls onCalendarOutOfRange, since it has no range; the library calls it
         * for a day tapped outside the range it is given.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
