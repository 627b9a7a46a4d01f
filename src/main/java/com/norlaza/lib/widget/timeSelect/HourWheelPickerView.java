/*
 * Shows a wheel of two-digit hour labels over an integer range and selects an item by its hour
 * value. setHourRang refills this instance's own list and stores from and to; setCurrentItem
 * clamps to that range and subtracts from, so it depends on the range set last.
 */
package com.norlaza.lib.widget.timeSelect;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class HourWheelPickerView extends WheelCurvedPicker{

    private static final int FROM = 0;
    private static final int TO = 10;
    private int year;
    private static final List<String> staticDatas = new ArrayList<>();
    static {
        for (int i = 0; i <= 2; i++) {
            staticDatas.add(String.valueOf(i) + "时");
        }
    }
    /**
     * This field and currenYeartDatas refer to the same list, a copy of the placeholder labels
     * owned by this instance. Refilling it changes the items of this view only.
     */
    private List<String> currentDatas = new ArrayList<>(staticDatas);
    /**
     * Until setHourRang runs, the defaults 0 and 10 bound setCurrentItem while the list still
     * holds the three placeholders.
     */
    private int from = FROM;
    private int to = TO;
    private List<String> currenYeartDatas = currentDatas;

    public HourWheelPickerView(Context context) {
        super(context);
        init();
    }

    public HourWheelPickerView(Context context, AttributeSet attrs) {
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
        // The same list is handed to the base picker again after the cache is cleared.
        super.setData(currentDatas);


    }

    public void setHourRang(int from, int to) {
        this.from = from;
        this.to = to;
        currenYeartDatas.clear();
        // For from 0 and to 23, hour 7 becomes 07 with the suffix and sits at index 7; 24 labels
        // in all.
        for (int i = from; i <= to; i++) {
            if (i<10){
                currenYeartDatas.add("0"+String.valueOf(i) + "时");
            }else {
                currenYeartDatas.add(String.valueOf(i) + "时");
            }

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
        // Hour 30 with range 0 to 23 clamps to 23, index 23.
        this.year = Math.min(Math.max(year, from), to);
        setItemIndex(this.year - from);
    }
}
