/*
 * Carries the live-session details shown for a class: the cover image, the course name, the module
 * id and name, the schedule, and the platform and group values.
 */
package com.quavolio.topedu.model.bean;

/**
 * 我的班级-课程直播信息（myClass/queryClassModule）
 */
public class MyClassTopLiveBean {

    private String image;
    private String name;
    private int courseModulDetailId;
    private String courseModulDetailName;
    /**
     * Unlike LiveCalendarBean, scheduleDay here is a String, so day values from the two beans
     * cannot be compared without parsing.
     */
    private String scheduleDay;
    private String startTime;
    private String endTime;
    private String platformCode;
    private int groupId;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getCourseModulDetailId() {
        return courseModulDetailId;
    }

    public String getCourseModulDetailName() {
        return courseModulDetailName;
    }

    public String getScheduleDay() {
        return scheduleDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public int getGroupId() {
        return groupId;
    }
}
