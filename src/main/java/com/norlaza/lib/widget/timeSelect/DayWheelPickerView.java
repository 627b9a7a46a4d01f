/*
 * Shows a wheel of two-digit day labels built from an integer range and selects an item by its day
 * value. setDayRang refills this instance's own list and records from and to, which setCurrentItem
 * needs to turn a value into an index, so the range should be set before selecting.
 */
package com.norlaza.lib.widget.timeSelect;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class DayWheelPickerView extends WheelCurvedPicker{

    private static final int FROM = 0;
    private static final int TO = 10;
    private int year;
    private static final List<String> staticDatas = new ArrayList<>();
    static {
        for (int i = 0; i <= 2; i++) {
            staticDatas.add(String.valueOf(i) + "岁");
        }
    }
    /**
     * This field and currenYeartDatas refer to the same list, a per-instance copy of the placeholders.
     * Refilling it through either field changes the items of this DayWheelPickerView only.
     */
    private List<String> currentDatas = new ArrayList<>(staticDatas);
    private int from = FROM;
    private int to = TO;
    private List<String> currenYeartDatas = currentDatas;

    public DayWheelPickerView(Context context) {
        super(context);
        init();
    }

    public DayWheelPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        super.setData(currentDatas);
    }
    @Override
    public void setData(List<String> data) {
        if (currentDatas.size() > 0) {
            currentDatas.clear();
        }
        currentDatas.addAll(data);
        super.setData(currentDatas);
    }

    public void notifidataChanged() {
        clearCache();
        super.setData(currentDatas);


    }

    public void setDayRang(int from, int to) {
        this.from = from;
        this.to = to;
        currenYeartDatas.clear();
        // Values below 10 get a leading zero; for from 1 and to 31 the list holds 31 items, with
        // day i at index i - from.
        for (int i = from; i <= to; i++) {
            if (i<10){
                currenYeartDatas.add("0"+String.valueOf(i) + "日");
            }else {
                currenYeartDatas.add(String.valueOf(i) + "日");
            }

        }
        super.setData(currenYeartDatas);
    }


    @Override
    public void clearCache() {
        super.clearCache();
        computeWheelSizes();
        // Item sizes may change with new labels, so layout is requested, and postInvalidate
        // schedules a redraw that may be asked for from any thread.
        requestLayout();
        postInvalidate();
    }

    /**
     * Selects the given value, clamped to the current range.
     *
     * @param year value to select
     */
    public void setCurrentItem(int year) {
        // For from 1 and to 31, a value of 40 clamps to 31 and selects index 30.
        this.year = Math.min(Math.max(year, from), to);
        setItemIndex(this.year - from);
    }
}
