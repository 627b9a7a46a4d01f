/*
 * Paged system-course reply: pageInfo holds SystemClassBean rows, reached by
 * getPageInfo().getList(). Only the row class is Serializable, so rows travel alone, not the whole
 * page.
 */
package com.quavolio.topedu.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页体系课（homeCourse/queryCourse）
 */
public class IndexSystemClassBean {

    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {

        private List<SystemClassBean> list;

        public List<SystemClassBean> getList() {
            return list;
        }
    }

    /**
     * Serializable: the list screens hand it to SystemClassDetailsActivity, which opens the
     * course by its commodityId.
     */
    public static class SystemClassBean implements Serializable {

        private String commodityId;
        private String image;
        private String courseClassName;
        private String remark;
        /**
         * A count held as an int, unlike the double prices.
         */
        private int learningNum;
        /**
         * Three separate double prices; none is computed from another here.
         */
        private double price;
        private double favouredPrice;
        private double promotionPrice;
        /**
         * A long number, unlike the date strings in other beans; this class does not fix its unit
         * or origin.
         */
        private long promotionDate;

        public String getCommodityId() {
            return commodityId;
        }

        public String getImage() {
            return image;
        }

        public String getCourseClassName() {
            return courseClassName;
        }

        public String getRemark() {
            return remark;
        }

        public int getLearningNum() {
            return learningNum;
        }

        public double getPrice() {
            return price;
        }

        public double getFavouredPrice() {
            return favouredPrice;
        }

        public double getPromotionPrice() {
            return promotionPrice;
        }

        public long getPromotionDate() {
            return promotionDate;
        }
    }
}
