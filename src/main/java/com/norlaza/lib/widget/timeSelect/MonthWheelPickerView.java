/*
 * Shows a wheel of two-digit month labels for an integer range and selects an item by its month
 * value. setMonthRang rebuilds this instance's list and keeps from and to, and setCurrentItem uses
 * them to clamp a value and subtract from to reach the index.
 */
package com.norlaza.lib.widget.timeSelect;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class MonthWheelPickerView extends WheelCurvedPicker{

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
     * This field and currenMonthDatas refer to the same list, a per-instance copy of the static one.
     * Refilling it changes only the items of this MonthWheelPickerView.
     */
    private List<String> currentDatas = new ArrayList<>(staticDatas);
    private int from = FROM;
    private int to = TO;
    /**
     * Alias of currentDatas, so setMonthRang and setData edit the same items.
     */
    private List<String> currenMonthDatas = currentDatas;

    public MonthWheelPickerView(Context context) {
        super(context);
        init();
    }

    public MonthWheelPickerView(Context context, AttributeSet attrs) {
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
        // Only clears caches and schedules layout and redraw; the list itself is not handed to the
        // base picker again here.
        clearCache();

    }

    public void setMonthRang(int from, int to) {
        this.from = from;
        this.to = to;
        currenMonthDatas.clear();
        for (int i = from; i <= to; i++) {
            // For from 1 and to 12, month 3 becomes 03 with the suffix at index 2.
            if (i<10){
                currenMonthDatas.add("0"+String.valueOf(i) + "月");
            }else {
                currenMonthDatas.add(String.valueOf(i) + "月");
            }

        }
        super.setData(currenMonthDatas);
    }


    @Override
    public void clearCache() {
        super.clearCache();
        computeWheelSizes();
        requestLayout();
        postInvalidate();
    }

    /**
     * Selects the given value, clamped to the current range.
     *
     * @param year value to select
     */
    public void setCurrentItem(int year) {
        // Month 0 with range 1 to 12 clamps up to 1, index 0.
        this.year = Math.min(Math.max(year, from), to);
        setItemIndex(this.year - from);
    }
}
