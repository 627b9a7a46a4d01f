/*
 * Holds one class entry of a course module, package-private to the bean package. Only the name
 * (String) and the id (int) have fixed types. The other eight fields are plain Object, so they can
 * hold any value or null. Readers must check the type and cast before they do any arithmetic or
 * formatting.
 */
package com.quavolio.topedu.model.bean;

class CourseModuleClassListBean {

    private String courseModuleClassName;
    /**
     * A primitive int, so an unset id reads as 0, not null.
     */
    private int id;
    /**
     * The start day and time are stored as Object, with no date parsing or validation here.
     */
    private Object classStartDay;
    private Object classStartTime;
    /**
     * The count and the progress are Object, not numbers. Code that compares or divides them must
     * first cast or parse the stored value.
     */
    private Object totalCount;
    private Object progress;
    private Object courseModuleClassBlockName;
    private Object courseModuleClassBlockId;
    /**
     * The block and service-id fields can hold null as well as any object, because nothing here
     * sets them by default.
     */
    private Object saleOrderDetailServiceId;
    private Object courseModuleClassBlock;

    public String getCourseModuleClassName() {
        return courseModuleClassName;
    }

    public void setCourseModuleClassName(String courseModuleClassName) {
        this.courseModuleClassName = courseModuleClassName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getClassStartDay() {
        return classStartDay;
    }

    public void setClassStartDay(Object classStartDay) {
        this.classStartDay = classStartDay;
    }

    public Object getClassStartTime() {
        return classStartTime;
    }

    public void setClassStartTime(Object classStartTime) {
        this.classStartTime = classStartTime;
    }

    public Object getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Object totalCount) {
        this.totalCount = totalCount;
    }

    public Object getProgress() {
        return progress;
    }

    public void setProgress(Object progress) {
        this.progress = progress;
    }

    public Object getCourseModuleClassBlockName() {
        return courseModuleClassBlockName;
    }

    public void setCourseModuleClassBlockName(Object courseModuleClassBlockName) {
        this.courseModuleClassBlockName = courseModuleClassBlockName;
    }

    public Object getCourseModuleClassBlockId() {
        return courseModuleClassBlockId;
    }

    public void setCourseModuleClassBlockId(Object courseModuleClassBlockId) {
        this.courseModuleClassBlockId = courseModuleClassBlockId;
    }

    public Object getSaleOrderDetailServiceId() {
        return saleOrderDetailServiceId;
    }

    public void setSaleOrderDetailServiceId(Object saleOrderDetailServiceId) {
        this.saleOrderDetailServiceId = saleOrderDetailServiceId;
    }

    public Object getCourseModuleClassBlock() {
        return courseModuleClassBlock;
    }

    public void setCourseModuleClassBlock(Object courseModuleClassBlock) {
        this.courseModuleClassBlock = courseModuleClassBlock;
    }
}
