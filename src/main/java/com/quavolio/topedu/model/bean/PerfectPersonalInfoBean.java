/*
 * Carries the commodity name and the customer's name, mobile, email and address returned when an
 * order's info is initialised. Every field is a plain String and nothing here checks it.
 */
package com.quavolio.topedu.model.bean;

/**
 * 初始化用户、订单信息（order/showInfo）的返回
 */
public class PerfectPersonalInfoBean {

    private String commodityName;
    private String name;
    private String mobile;
    private String email;
    private String address;

    public String getCommodityName() {
        return commodityName;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }
}
