/*
 * Read-only view of one learner's card: the name and mail address as text, the birthday as a long,
 * each coded answer as an ItemBean that keeps only its display value, and the province and city as
 * the same beans used for the area lists. There are no setters, so a field holds its default (null
 * or 0) unless the instance is filled from outside, and callers must expect null for any nested
 * bean.
 */
package com.quavolio.topedu.model.bean;

/**
 * 我的学习卡（customer/myLearningCard）；birthday 为毫秒时间戳
 */
public class MineStudyCardInfoBean {

    private String name;
    private ItemBean sex;
    private long birthday;
    private ItemBean educationCode;
    private ProvinceBean province;
    private CityBean city;
    private ItemBean workStatus;
    private ItemBean marriageStatus;
    private ItemBean courseBase;
    private String mailAddress;

    public String getName() {
        return name;
    }

    public ItemBean getSex() {
        return sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public ItemBean getEducationCode() {
        return educationCode;
    }

    public ProvinceBean getProvince() {
        return province;
    }

    public CityBean getCity() {
        return city;
    }

    public ItemBean getWorkStatus() {
        return workStatus;
    }

    public ItemBean getMarriageStatus() {
        return marriageStatus;
    }

    public ItemBean getCourseBase() {
        return courseBase;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    /**
     * 字典项
     */
    public static class ItemBean {

        private String itemValue;

        public String getItemValue() {
            return itemValue;
        }
    }
}
