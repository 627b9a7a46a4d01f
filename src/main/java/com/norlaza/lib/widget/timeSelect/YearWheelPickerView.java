/*
 * Shows a wheel of year labels for an integer range and selects an item by its year value.
 * setYearRang refills the instance's list and stores from and to, and setCurrentItem clamps into
 * that range and subtracts from to get the index.
 */
package com.norlaza.lib.widget.timeSelect;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class YearWheelPickerView extends WheelCurvedPicker{

    private static final int FROM = 0;
    private static final int TO = 10;
    private int year;
    private static final List<String> staticDatas = new ArrayList<>();
    static {
        // Three placeholder labels, 0 to 2 with a unit suffix, fill the wheel until a range or
        // data is given.
        for (int i = 0; i <= 2; i++) {
            staticDatas.add(String.valueOf(i) + "岁");
        }
    }
    /**
     * This field and currenYeartDatas refer to the same list, which belongs to this instance.
     * Refilling it changes only the items of this YearWheelPickerView.
     */
    private List<String> currentDatas = new ArrayList<>(staticDatas);
    private int from = FROM;
    private int to = TO;
    private List<String> currenYeartDatas = currentDatas;

    public YearWheelPickerView(Context context) {
        super(context);
        init();
    }

    public YearWheelPickerView(Context context, AttributeSet attrs) {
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
        // Only the cache is cleared and layout and redraw requested; the list is not passed again.
        clearCache();

    }

    public void setYearRang(int from, int to) {
        this.from = from;
        this.to = to;
        currenYeartDatas.clear();
        // No zero padding for years; from 1950 to 2020 yields 71 items with year i at index i -
        // 1950.
        for (int i = from; i <= to; i++) {
            currenYeartDatas.add(String.valueOf(i) + "年");
        }
        super.setData(currenYeartDatas);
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
        // With range 1950 to 2020, 2030 clamps to 2020, index 70.
        this.year = Math.min(Math.max(year, from), to);
        setItemIndex(this.year - from);
    }
}
