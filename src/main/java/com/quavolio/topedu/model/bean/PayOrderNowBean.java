/*
 * Carries an order's name and two amounts for paying now. For example, payAmount 100 with
 * oweAmount 40 means 60 is already paid.
 */
package com.quavolio.topedu.model.bean;

/**
 * 订单支付信息（order/payOrderNow）：payAmount 订单总额，oweAmount 尚欠金额
 */
public class PayOrderNowBean {

    private String name;
    private double payAmount;
    private double oweAmount;

    public String getName() {
        return name;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public double getOweAmount() {
        return oweAmount;
    }
}
