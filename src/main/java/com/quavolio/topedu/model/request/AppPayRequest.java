/*
 * Builds part of a payment request through setters only. With no getters, the fields are read only
 * when the object is serialised.
 */
package com.quavolio.topedu.model.request;

/**
 * The "appPay" part of order/appAliPay: what the Alipay order shows and the amount to pay now.
 */
public class AppPayRequest {
    private String body;
    private String subject;
    /**
     * totalAmount is a String, so callers format the amount themselves.
     */
    private String totalAmount;

    public void setBody(String body) {
        this.body = body;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
