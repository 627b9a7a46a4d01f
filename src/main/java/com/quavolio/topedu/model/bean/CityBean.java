/*
 * Read-only holder of an int code and a name; getCityName, required by CityInterface, and the
 * plain getName both return that one name field.
 */
package com.quavolio.topedu.model.bean;

import com.norlaza.lib.widget.adress.CityInterface;

/**
 * 市、县（customer/getAreas），地址选择器的二级
 */
public class CityBean implements CityInterface {

    private int code;
    private String name;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getCityName() {
        return name;
    }

    public String getName() {
        return name;
    }
}
