/*
 * Holds one entry of a user's class list as plain state: a name, an image, time strings, progress
 * values and a nested mode code. Every accessor reads or writes its field directly, with no checks
 * or conversion, so a null or unparsed value set by a caller comes back unchanged. The outer class
 * and its nested type both implement Serializable, so a bean and its mode code can be written out
 * together.
 */
package com.quavolio.topedu.model.bean;

import java.io.Serializable;

public class MyClassBean implements Serializable {

    private String commodityName;
    /**
     * totalCount and learningNum are typed Object, so any value type can be stored here; readers
     * must check the runtime type before casting.
     */
    private Object totalCount;
    private Object learningNum;
    /**
     * Dates and times are kept as raw strings and are never parsed here, so format handling falls
     * to whoever reads them.
     */
    private String expireDay;
    private String startTime;
    private String percent;
    /**
     * alreadyClass is an int while totalCount is an Object, so the two cannot be compared without
     * first converting totalCount.
     */
    private int alreadyClass;
    private String endTime;
    private int saleCommodityId;
    private ModeCodeBean modeCode;
    private int id;
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public Object getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Object totalCount) {
        this.totalCount = totalCount;
    }

    public Object getLearningNum() {
        return learningNum;
    }

    public void setLearningNum(Object learningNum) {
        this.learningNum = learningNum;
    }

    public String getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(String expireDay) {
        this.expireDay = expireDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getAlreadyClass() {
        return alreadyClass;
    }

    public void setAlreadyClass(int alreadyClass) {
        this.alreadyClass = alreadyClass;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getSaleCommodityId() {
        return saleCommodityId;
    }

    public void setSaleCommodityId(int saleCommodityId) {
        this.saleCommodityId = saleCommodityId;
    }

    public ModeCodeBean getModeCode() {
        return modeCode;
    }

    public void setModeCode(ModeCodeBean modeCode) {
        this.modeCode = modeCode;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Not static, so each instance is bound to an enclosing MyClassBean. Outside code must create
     * it as outer.new ModeCodeBean(), and serializing it also writes that enclosing object.
     */
    public class ModeCodeBean implements Serializable {

        /**
         * itemCode and itemValue are untyped Object here, unlike the String-typed code fields in
         * MyClassLiveClassBean's mode code.
         */
        private Object itemCode;
        private Object itemValue;
        private String type;

        public Object getItemCode() {
            return itemCode;
        }

        public void setItemCode(Object itemCode) {
            this.itemCode = itemCode;
        }

        public Object getItemValue() {
            return itemValue;
        }

        public void setItemValue(Object itemValue) {
            this.itemValue = itemValue;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
