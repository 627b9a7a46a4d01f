/*
 * Carries the option lists the study-card form picks from. It holds five lists, and each list
 * element is a subclass of MineStudyCardInfoBean.ItemBean.
 */
package com.quavolio.topedu.model.bean;

import java.util.List;

/**
 * 学习卡字典（customer/initLearningCard）；每项与学习卡的字典项同形（MineStudyCardInfoBean.ItemBean）
 */
public class MineStudyCardDictBean {

    /**
     * Nothing here initialises these lists, so a list the response leaves out stays null.
     */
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

    /**
     * These five subclasses are empty and add nothing to ItemBean. They give each list its own
     * element type, and an option from a list has the same shape as the matching field of
     * MineStudyCardInfoBean.
     */
    public static class SexCodesBean extends MineStudyCardInfoBean.ItemBean {
    }

    public static class WorkStatusesBean extends MineStudyCardInfoBean.ItemBean {
    }

    public static class MarryStatusesBean extends MineStudyCardInfoBean.ItemBean {
    }

    public static class CourseBaseCodesBean extends MineStudyCardInfoBean.ItemBean {
    }

    public static class EducationCodesBean extends MineStudyCardInfoBean.ItemBean {
    }
}
