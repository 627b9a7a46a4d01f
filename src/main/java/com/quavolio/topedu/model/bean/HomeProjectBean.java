/*
 * Holds two product lists, firstProducts and secondProducts, each made of TwoProjectBean items,
 * and is Serializable. The getters return the stored list instances directly. Changes a caller
 * makes through them show up in this bean, and either list is null until it is set.
 */
package com.quavolio.topedu.model.bean;

import java.io.Serializable;
import java.util.List;

public class HomeProjectBean implements Serializable {

    private List<TwoProjectBean> firstProducts;
    private List<TwoProjectBean> secondProducts;

    public List<TwoProjectBean> getFirstProducts() {
        return firstProducts;
    }

    public void setFirstProducts(List<TwoProjectBean> firstProducts) {
        this.firstProducts = firstProducts;
    }

    public List<TwoProjectBean> getSecondProducts() {
        return secondProducts;
    }

    public void setSecondProducts(List<TwoProjectBean> secondProducts) {
        this.secondProducts = secondProducts;
    }
}
