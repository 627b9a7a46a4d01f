/*
 * Same shape as CityBean: a read-only int code and a name, with getCityName, required by
 * CityInterface, returning the name exactly as getName does.
 */
package com.quavolio.topedu.model.bean;

import com.norlaza.lib.widget.adress.CityInterface;

/**
 * 省（customer/getProvince），地址选择器的一级
 */
public class ProvinceBean implements CityInterface {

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
