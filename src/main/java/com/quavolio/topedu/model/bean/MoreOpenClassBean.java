/*
 * Holds one schedule day of open classes, along with the promotion classes listed for that day.
 * Both this class and its inner PromotionClassListBean extend MultipleItem and override
 * getItemType with a fixed constant: 0 for a day entry and 1 for a class entry. The itemType
 * passed to either constructor goes to MultipleItem, but these overrides do not read it. The inner
 * class is non-static, so each class entry needs an enclosing MoreOpenClassBean to be constructed.
 * Status and mode come in as nested objects, and times are kept as Strings.
 */
package com.quavolio.topedu.model.bean;

import com.quavolio.topedu.ui.adapter.interfaces.MultipleItem;

import java.util.List;

public class MoreOpenClassBean extends MultipleItem {

    private String scheduleDay;
    /**
     * The getter returns this list as it was set, or null if it never was. Each element is an
     * inner-class instance tied to some MoreOpenClassBean.
     */
    private List<PromotionClassListBean> promotionClassList;

    /**
     * The argument goes to MultipleItem, but getItemType below answers 0 without reading it. For
     * example, new MoreOpenClassBean(5).getItemType() returns 0.
     */
    public MoreOpenClassBean(int itemType) {
        super(itemType);
    }

    public String getScheduleDay() {
        return scheduleDay;
    }

    public void setScheduleDay(String scheduleDay) {
        this.scheduleDay = scheduleDay;
    }

    public List<PromotionClassListBean> getPromotionClassList() {
        return promotionClassList;
    }

    public void setPromotionClassList(List<PromotionClassListBean> promotionClassList) {
        this.promotionClassList = promotionClassList;
    }

    @Override
    public int getItemType() {
        // Every day entry reports type 0, whatever was passed to the constructor.
        return 0;
    }


    /**
     * A non-static inner class. It is created as day.new PromotionClassListBean(type) and keeps a
     * reference to that MoreOpenClassBean.
     */
    public class PromotionClassListBean extends MultipleItem {

        private int appointmentNum;
        private int courseModuleClassBlockId;
        private String courseModuleClassBlockName;


        /**
         * id and key are separate ints with no check between them. Each defaults to 0 when it is
         * unset.
         */
        private int id;
        private int  key;
        /**
         * courseId is Object, unlike the int ids around it, so callers must check its type before
         * using it.
         */
        private Object courseId;
        private String name;
        private String platformCode;

        /**
         * Status and mode are nested objects, not codes. Each is null until it is set.
         */
        private StatusCodeBean statusCode;
        private ModeCodeBean modeCode;

        private String imgUrl;
        private String pcImgUrl;
        private String image;
        private String introduce;
        /**
         * This field is read through isIsappointment(), so the "is" appears twice in the getter's
         * name.
         */
        private boolean  isappointment;

        private int groupId;
        private int resourceTeacherId;
        private String resourceTeacherName;

        /**
         * The day, start and end times are Strings. This scheduleDay is independent of the
         * enclosing entry's scheduleDay, and the two are never synced.
         */
        private String scheduleDay;
        private String startTime;
        private String endTime;


        public String getPlatformCode() {
            return platformCode;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * The itemType goes to MultipleItem, but getItemType below always returns 1.
         */
        public PromotionClassListBean(int itemType) {
            super(itemType);
        }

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


        @Override
        public int getItemType() {
            // Every class entry reports type 1, so callers can tell it from the day entries that
            // report 0.
            return 1;
        }
        }




}
