/*
 * One general wheel that can show ages, heights, years, months, days, city names or a string array
 * resource, one set at a time. The range setters all clear and refill the same per-instance list
 * and overwrite the shared from and to, so the last one called decides both the items and how
 * setCurrentYear maps a value to an index. City names go into a separate list that leaves from and
 * to untouched.
 */
package com.norlaza.lib.widget.timeSelect;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyWheelPickerView extends WheelCurvedPicker{

    private static final int FROM = 0;
    private static final int TO = 10;
    private static final List<String> staticDatas = new ArrayList<>();
    static {
        for (int i = 0; i <= 2; i++) {
            staticDatas.add(String.valueOf(i) + "岁");
        }
    }
    /**
     * currentDatas and the three date lists all refer to one list per instance, first filled from
     * the static placeholders. cityDatas is a separate list.
     */
    private List<String> currentDatas = new ArrayList<>(staticDatas);
    private int from = FROM;
    private int to = TO;
    /**
     * Kept apart from currentDatas so city names do not alias the range lists.
     */
    private List<String> cityDatas = new ArrayList<>();
    private List<String> currenYeartDatas = currentDatas;
    private List<String> currenMothtDatas = currenYeartDatas;
    private List<String> currendaytDatas = currenMothtDatas;

    public MyWheelPickerView(Context context) {
        super(context);
        init();
    }

    public MyWheelPickerView(Context context, AttributeSet attrs) {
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

    public void setCityData(List<String> data) {
        if (cityDatas.size() > 0) {
            cityDatas.clear();
        }
        cityDatas.addAll(data);
        // After this the wheel shows cityDatas, but from and to still hold the last range, which
        // setCurrentYear keeps using.
        super.setData(cityDatas);

    }

    public void notifidataChanged() {
        clearCache();

    }

    public void setAgeRange(int from, int to) {
        this.from = from;
        this.to = to;
        currentDatas.clear();
        // For from 18 and to 60, 43 labels result, age i at index i - 18; no zero padding here.
        for (int i = from; i <= to; i++) {
            currentDatas.add(String.valueOf(i) + "岁");
        }
        super.setData(currentDatas);
    }


    public void setHeightRange(int from, int to) {
        this.from = from;
        this.to = to;
        currentDatas.clear();
        for (int i = from; i <= to; i++) {
            currentDatas.add(String.valueOf(i) + "厘米");
        }
        super.setData(currentDatas);
    }

    public void setYearRang(int from, int to) {
        this.from = from;
        this.to = to;
        // Clears the very list shared with the age, height, month and day setters, replacing
        // whatever they put there.
        currenYeartDatas.clear();
        for (int i = from; i <= to; i++) {
            currenYeartDatas.add(String.valueOf(i) + "年");
        }
        super.setData(currenYeartDatas);
    }

    public void setMontgRang(int from, int to) {
        this.from = from;
        this.to = to;
        currenMothtDatas.clear();
        for (int i = from; i <= to; i++) {
            currenMothtDatas.add(String.valueOf(i) + "月");
        }
        super.setData(currenMothtDatas);
    }

    public void setDayRang(int from, int to){
        this.from = from;
        this.to = to;
        currendaytDatas.clear();
        for (int i = from; i <= to; i++) {
            currendaytDatas.add(String.valueOf(i) + "日");
        }
        super.setData(currendaytDatas);
    }

    public void setCurrentDatas(int arrayResId){
        if (currentDatas != null && currentDatas.size() > 0) {
            currentDatas.clear();
        }
        // Loads labels from a string array resource; from and to are not changed, so
        // setCurrentYear still uses the last range.
        currentDatas.addAll(Arrays.asList(getContext().getResources().getStringArray(arrayResId)));
        super.setData(currentDatas);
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
    public void setCurrentYear(int year) {
        // The clamped value is not stored; for from 1990 and to 2020, 1985 selects index 0.
        setItemIndex(Math.min(Math.max(year, from), to) - from);
    }
}
