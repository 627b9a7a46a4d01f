/*
 * Serializable data holder for a course offer's introduction: prices, a promotion price and time
 * value, commodity identity, purchase count, image info, version, teacher details and description
 * text. Every field has a plain getter and setter with no validation, so numbers that are never
 * set stay 0 and strings stay null. All fields are primitives or Strings, so Java serialization
 * can write the whole object.
 */
package com.quavolio.topedu.model.bean;

import java.io.Serializable;

public class SystemClassDetailsIntroduceBean implements Serializable {

    /**
     * Prices are doubles, so amounts carry binary floating-point rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double promotionPrice;
    /**
     * Stored as a long with no conversion here, so its unit is whatever the source supplies.
     */
    private long promotionDate;
    private String commodityName;
    /**
     * The commodity and teacher ids are Strings while sourceId is an int, so the former compare
     * with equals and the latter with ==.
     */
    private String commodityId;
    private double favouredPrice;
    private double price;
    private String remark;
    private int purchaseNumber;
    private int sourceId;
    private String pcIconInfo;
    private String pcDetailIconInfo;
    private String currentVersion;
    private String teacherId;
    private String teacherName;
    private String headImageUrl;
    private String mottoInfo;
    private String introduce;
    /**
     * Unlike the other prices this is a String, so it is not numeric until parsed and may be null.
     */
    private String minPrice;

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public long getPromotionDate() {
        return promotionDate;
    }

    public void setPromotionDate(long promotionDate) {
        this.promotionDate = promotionDate;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public double getFavouredPrice() {
        return favouredPrice;
    }

    public void setFavouredPrice(double favouredPrice) {
        this.favouredPrice = favouredPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(int purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getPcIconInfo() {
        return pcIconInfo;
    }

    public void setPcIconInfo(String pcIconInfo) {
        this.pcIconInfo = pcIconInfo;
    }

    public String getPcDetailIconInfo() {
        return pcDetailIconInfo;
    }

    public void setPcDetailIconInfo(String pcDetailIconInfo) {
        this.pcDetailIconInfo = pcDetailIconInfo;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getMottoInfo() {
        return mottoInfo;
    }

    public void setMottoInfo(String mottoInfo) {
        this.mottoInfo = mottoInfo;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * Returns the raw text; any caller doing arithmetic must parse it and handle null or a
     * non-numeric value.
     */
    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }
}
