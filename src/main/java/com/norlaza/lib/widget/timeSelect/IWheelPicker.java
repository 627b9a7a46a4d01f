/*
 * Lists what each wheel picker here exposes: change listener, items, text color and size, spacing,
 * visible count, decor, selected index and cache clearing.
 */
package com.norlaza.lib.widget.timeSelect;

import java.util.List;

public interface IWheelPicker {

    void setOnWheelChangeListener(AbstractWheelPicker.OnWheelChangeListener l);

    void setData(List<String> data);

    void setTextColor(int color);

    void setTextSize(int size);

    void setItemSpace(int space);

    void setItemCount(int count);

    void setCurrentTextColor(int color);

    void setWheelDecor(boolean hasDecor, AbstractWheelDecor wheelDecor);

    void setItemIndex(int selectedItemIndex);

    void clearCache();
}
