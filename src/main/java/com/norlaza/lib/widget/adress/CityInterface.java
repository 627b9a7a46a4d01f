/*
 * Contract for an item that exposes an integer code and a display name.
 */
package com.norlaza.lib.widget.adress;

/**
 * 地址选择器中的一项（省、市、县）
 */
public interface CityInterface {

    int getCode();

    String getCityName();
}
