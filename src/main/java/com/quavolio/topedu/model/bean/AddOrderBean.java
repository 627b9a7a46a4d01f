/*
 * Holds one sale order id as a String, and implements Serializable so it can go through Java
 * serialization.
 */
package com.quavolio.topedu.model.bean;

import java.io.Serializable;

public class AddOrderBean implements Serializable {

    private String saleOrderId;

    public String getSaleOrderId() {
        return saleOrderId;
    }

    public void setSaleOrderId(String saleOrderId) {
        this.saleOrderId = saleOrderId;
    }

}
