/*
 * Paged free-course reply: pageInfo wraps FreeListBean rows, reached through
 * getPageInfo().getList().
 */
package com.quavolio.topedu.model.bean;

import java.util.List;

/**
 * 首页免费课（homeCourse/feeClass）
 */
public class IndexFreeClassBean {

    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {

        private List<FreeListBean> list;

        public List<FreeListBean> getList() {
            return list;
        }
    }

    /**
     * Within this file, the simple name FreeListBean means this nested class, which shadows the
     * package-level class of the same name.
     */
    public static class FreeListBean {

        /**
         * id is numeric and courseId is a string; they are separate values, and neither is derived
         * from the other.
         */
        private int id;
        private String courseId;
        private String name;
        private String image;
        private String courseModuleName;
        private int learningNum;

        public int getId() {
            return id;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getCourseModuleName() {
            return courseModuleName;
        }

        public int getLearningNum() {
            return learningNum;
        }
    }
}
