/*
 * Shows a wheel of two-digit minute labels for an integer range and turns a minute value into a
 * wheel index. Each instance keeps one list, filled with three placeholders at construction and
 * replaced by setData or setMinuteRang, which also records from and to for setCurrentItem.
 */
package com.norlaza.lib.widget.timeSelect;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class MinuteWheelPickerView extends WheelCurvedPicker{

    private static final int FROM = 0;
    private static final int TO = 10;
    private int year;
    private static final List<String> staticDatas = new ArrayList<>();
    static {
        for (int i = 0; i <= 2; i++) {
            staticDatas.add(String.valueOf(i) + "分");
        }
    }
    /**
     * This field and currenYeartDatas refer to the same list, a per-instance copy of the
     * placeholders. Refilling it changes the items of this MinuteWheelPickerView only.
     */
    private List<String> currentDatas = new ArrayList<>(staticDatas);
    private int from = FROM;
    private int to = TO;
    private List<String> currenYeartDatas = currentDatas;

    public MinuteWheelPickerView(Context context) {
        super(context);
        init();
    }

    public MinuteWheelPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        super.setData(currentDatas);
    }
    @Override
    public void setData(List<String> data) {
        // The given items are copied into the owned list, and the base picker is given that owned
        // list, not the caller's.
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

    public void setMinuteRang(int from, int to) {
        this.from = from;
        this.to = to;
        currenYeartDatas.clear();
        // From 0 to 59 gives 60 labels; minute 5 is stored as 05 with the suffix at index 5.
        for (int i = from; i <= to; i++) {
            if (i<10){
                currenYeartDatas.add("0"+String.valueOf(i) + "分");
            }else {
                currenYeartDatas.add(String.valueOf(i) + "分");
            }

        }
        super.setData(currenYeartDatas);
    }


    @Override
    public void clearCache() {
        super.clearCache();
        // Recomputes wheel sizes after the base cache is dropped, then asks for layout and a
        // redraw.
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
        this.year = Math.min(Math.max(year, from), to);
        setItemIndex(this.year - from);
    }
}
