/*
 * Holds one coupon: its id, price, type name, validity window and limit texts, plus a selection
 * flag that can be changed. Each start and end time is kept twice, once as a String and once as a
 * long. None of the setters check anything, and this class is not Serializable.
 */
package com.quavolio.topedu.model.bean;

public class CouponsBean {
    /**
     * The getter is named isSelect() and the setter setSelect(). The field itself is also named
     * isSelect, and only a framework that matches on field names would use that exact name.
     */
    private boolean isSelect;
    private int couponId;
    /**
     * The price is a double, so adding up several coupon prices can give binary rounding errors.
     */
    private double price;
    private String couponTypeName;
    private String endTime;
    /**
     * This long is separate from endTime. Nothing here keeps the two in step.
     */
    private long endTimeDate;
    private String startTime;
    /**
     * This long is separate from startTime, and setting one does not update the other.
     */
    private long startTimeDate;
    /**
     * Stored as text, so any numeric comparison needs parsing elsewhere.
     */
    private String belowCost;
    private String commodityLimits;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getEndTimeDate() {
        return endTimeDate;
    }

    public void setEndTimeDate(long endTimeDate) {
        this.endTimeDate = endTimeDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public long getStartTimeDate() {
        return startTimeDate;
    }

    public void setStartTimeDate(long startTimeDate) {
        this.startTimeDate = startTimeDate;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getBelowCost() {
        return belowCost;
    }

    public void setBelowCost(String belowCost) {
        this.belowCost = belowCost;
    }

    public String getCommodityLimits() {
        return commodityLimits;
    }

    public void setCommodityLimits(String commodityLimits) {
        this.commodityLimits = commodityLimits;
    }
}
