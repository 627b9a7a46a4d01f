/*
 * Holds one live-calendar entry from a response. There are no setters or constructor, so every
 * value comes from filling the private fields directly, as a JSON parser does. The day and the
 * clock times are kept apart, so building a full start moment means combining scheduleDay with
 * startTime.
 */
package com.quavolio.topedu.model.bean;

/**
 * 直播日历（myClass/liveCalendar）；scheduleDay 为毫秒时间戳，startTime/endTime 为 HH:mm
 */
public class LiveCalendarBean {

    private int id;
    private String name;
    private String saleCommodityName;
    private String courseModuleClassBlockName;
    private long scheduleDay;
    private String startTime;
    private String endTime;
    private String platformCode;
    /**
     * The numeric ids here are ints while courseId is a String, so matching these values across
     * beans needs a conversion.
     */
    private int groupId;
    private String courseId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSaleCommodityName() {
        return saleCommodityName;
    }

    public String getCourseModuleClassBlockName() {
        return courseModuleClassBlockName;
    }

    public long getScheduleDay() {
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

    public String getCourseId() {
        return courseId;
    }
}
