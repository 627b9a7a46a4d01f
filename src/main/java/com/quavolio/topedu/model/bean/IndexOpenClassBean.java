/*
 * Open-class row whose day and times stay strings, so callers combine scheduleDay with startTime
 * or endTime and parse them to place the class in time.
 */
package com.quavolio.topedu.model.bean;

/**
 * 首页推荐公开课（home/recomPublicLesso）；scheduleDay 为 yyyy-MM-dd，startTime/endTime 为 HH:mm
 */
public class IndexOpenClassBean {

    private int id;
    private String name;
    private String classTimeName;
    private String image;
    private String scheduleDay;
    private String startTime;
    private String endTime;
    /**
     * Read through isIsappointment(), the getter named from the field name as it stands.
     */
    private boolean isappointment;
    private String platformCode;
    /**
     * Numeric, while platformCode next to it is a string.
     */
    private int groupId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClassTimeName() {
        return classTimeName;
    }

    public String getImage() {
        return image;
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

    public boolean isIsappointment() {
        return isappointment;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public int getGroupId() {
        return groupId;
    }
}
