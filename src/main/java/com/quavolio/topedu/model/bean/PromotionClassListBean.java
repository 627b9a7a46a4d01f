/*
 * Package-private flat record for one promoted class: its identity, block name and id, status and
 * mode codes, two image URLs, appointment data, teacher and schedule strings. Accessors read and
 * write fields with no checks or conversion. Unlike the MyClass beans, it is not Serializable and
 * declares no nested types.
 */
package com.quavolio.topedu.model.bean;

class PromotionClassListBean {

    private int id;
    private int key;
    /**
     * courseId is Object while id and key are int, so its runtime type must be checked before
     * casting.
     */
    private Object courseId;
    private String name;
    private String courseModuleClassBlockName;
    private int courseModuleClassBlockId;
    /**
     * Written unqualified and with no imports, StatusCodeBean and ModeCodeBean resolve to
     * top-level types of this package, not to the nested ModeCodeBean classes inside MyClassBean
     * or MyClassLiveClassBean.
     */
    private StatusCodeBean statusCode;
    private ModeCodeBean modeCode;
    private String imgUrl;
    /**
     * imgUrl and pcImgUrl are independent fields; neither falls back to the other when null.
     */
    private String pcImgUrl;
    /**
     * Because the field is named isappointment, the accessors are isIsappointment and
     * setIsappointment, so JavaBeans introspection sees the property as "isappointment".
     */
    private boolean isappointment;
    /**
     * appointmentNum is stored on its own; nothing here ties it to the isappointment flag.
     */
    private int appointmentNum;
    private int resourceTeacherId;
    private String resourceTeacherName;
    /**
     * scheduleDay, startTime and endTime stay raw strings that are never parsed or checked against
     * each other.
     */
    private String scheduleDay;
    private String startTime;
    private String endTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourseModuleClassBlockName() {
        return courseModuleClassBlockName;
    }

    public void setCourseModuleClassBlockName(String courseModuleClassBlockName) {
        this.courseModuleClassBlockName = courseModuleClassBlockName;
    }

    public int getCourseModuleClassBlockId() {
        return courseModuleClassBlockId;
    }

    public void setCourseModuleClassBlockId(int courseModuleClassBlockId) {
        this.courseModuleClassBlockId = courseModuleClassBlockId;
    }

    public StatusCodeBean getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(StatusCodeBean statusCode) {
        this.statusCode = statusCode;
    }

    public ModeCodeBean getModeCode() {
        return modeCode;
    }

    public void setModeCode(ModeCodeBean modeCode) {
        this.modeCode = modeCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPcImgUrl() {
        return pcImgUrl;
    }

    public void setPcImgUrl(String pcImgUrl) {
        this.pcImgUrl = pcImgUrl;
    }

    public boolean isIsappointment() {
        return isappointment;
    }

    public void setIsappointment(boolean isappointment) {
        this.isappointment = isappointment;
    }

    public int getAppointmentNum() {
        return appointmentNum;
    }

    public void setAppointmentNum(int appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    public int getResourceTeacherId() {
        return resourceTeacherId;
    }

    public void setResourceTeacherId(int resourceTeacherId) {
        this.resourceTeacherId = resourceTeacherId;
    }

    public String getResourceTeacherName() {
        return resourceTeacherName;
    }

    public void setResourceTeacherName(String resourceTeacherName) {
        this.resourceTeacherName = resourceTeacherName;
    }

    public String getScheduleDay() {
        return scheduleDay;
    }

    public void setScheduleDay(String scheduleDay) {
        this.scheduleDay = scheduleDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


}
