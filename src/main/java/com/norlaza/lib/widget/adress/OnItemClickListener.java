package com.norlaza.lib.widget.adress;

/**
 * 地址选择器中点中了一项
 */
public interface OnItemClickListener {

    /**
     * @param tabIndex 该项所在的标签：0 为省，1 为市……
     */
    void itemClick(AddressSelector addressSelector, CityInterface city, int tabIndex);
}
