/*
 * Holds three amount limits as Strings and is Serializable. Nothing here parses them. A caller
 * comparing a payment amount against a limit must convert the String first and handle null or
 * non-numeric text.
 */
package com.quavolio.topedu.model.bean;

import java.io.Serializable;

public class LimitCreditBean implements Serializable {

    private String singleMinSumAmount;
    /**
     * The name is used exactly as it stands. A framework that maps fields by name would depend on
     * this exact spelling.
     */
    private String autonmousSpiltAmount;
    private String miniwxPayMaxAmount;

    public String getSingleMinSumAmount() {
        return singleMinSumAmount;
    }

    public void setSingleMinSumAmount(String singleMinSumAmount) {
        this.singleMinSumAmount = singleMinSumAmount;
    }

    public String getAutonmousSpiltAmount() {
        return autonmousSpiltAmount;
    }

    public void setAutonmousSpiltAmount(String autonmousSpiltAmount) {
        this.autonmousSpiltAmount = autonmousSpiltAmount;
    }

    public String getMiniwxPayMaxAmount() {
        return miniwxPayMaxAmount;
    }

    public void setMiniwxPayMaxAmount(String miniwxPayMaxAmount) {
        this.miniwxPayMaxAmount = miniwxPayMaxAmount;
    }
}
