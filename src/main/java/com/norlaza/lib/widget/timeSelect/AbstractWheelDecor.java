package com.norlaza.lib.widget.timeSelect;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Decoration drawn over a wheel (set through IWheelPicker.setWheelDecor), e.g. lines around the
 * selected row.
 */
public abstract class AbstractWheelDecor {

    /**
     * @param rectLast the part of the wheel above the selected row
     * @param rectNext the part of the wheel below the selected row
     */
    public abstract void drawDecor(Canvas canvas, Rect rectLast, Rect rectNext, Paint paint);
}
