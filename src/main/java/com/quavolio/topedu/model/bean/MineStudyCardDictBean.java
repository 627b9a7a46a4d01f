package com.quavolio.topedu.model.bean;

import java.util.List;

/**
 * 学习卡字典（customer/initLearningCard）
 */
public class MineStudyCardDictBean {

    private List<SexCodesBean> sexCodes;
    private List<WorkStatusesBean> workStatuses;
    private List<MarryStatusesBean> marryStatuses;
    private List<CourseBaseCodesBean> courseBaseCodes;
    private List<EducationCodesBean> educationCodes;

    public List<SexCodesBean> getSexCodes() {
        return sexCodes;
    }

    public List<WorkStatusesBean> getWorkStatuses() {
        return workStatuses;
    }

    public List<MarryStatusesBean> getMarryStatuses() {
        return marryStatuses;
    }

    public List<CourseBaseCodesBean> getCourseBaseCodes() {
        return courseBaseCodes;
    }

    public List<EducationCodesBean> getEducationCodes() {
        return educationCodes;
    }

    public static class SexCodesBean {

        private String itemValue;

        public String getItemValue() {
            return itemValue;
        }
    }

    public static class WorkStatusesBean {

        private String itemValue;

        public String getItemValue() {
            return itemValue;
        }
    }

    public static class MarryStatusesBean {

        private String itemValue;

        public String getItemValue() {
            return itemValue;
        }
    }

    public static class CourseBaseCodesBean {

        private String itemValue;

        public String getItemValue() {
            return itemValue;
        }
    }

    public static class EducationCodesBean {

        private String itemValue;

        public String getItemValue() {
            return itemValue;
        }
    }
}
