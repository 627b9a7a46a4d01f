/*
 * Models recorded courses as a three-level tree: the root holds CourseModuleBean entries, each
 * holds CourseModuleRecordBlockBean entries, and each of those holds CourseModuleRecordDetailBean
 * leaves. The item types match MyClassLiveClassBean: 0, 1 and 2, with levels 0 and 1 on the two
 * expandable types. Leaves carry video and vendor fields instead of start and end times. All lists
 * are set by callers, and no count is derived from them.
 */
package com.quavolio.topedu.model.bean;

import com.quavolio.topedu.ui.adapter.interfaces.AbstractExpandableItem;
import com.quavolio.topedu.ui.adapter.interfaces.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The root also returns item type 0, the same as a module, so type alone cannot tell the two
 * apart.
 */
public class MyClassRecordedBean implements Serializable, MultiItemEntity {


    /**
     * Null until set; nothing here creates an empty list.
     */
    private List<CourseModuleBean> courseModule;

    public List<CourseModuleBean> getCourseModule() {
        return courseModule;
    }

    public void setCourseModule(List<CourseModuleBean> courseModule) {
        this.courseModule = courseModule;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * An inner class, created with outer.new CourseModuleBean(); its type argument makes
     * CourseModuleRecordBlockBean its expandable child type.
     */
    public class CourseModuleBean extends AbstractExpandableItem<CourseModuleRecordBlockBean> implements MultiItemEntity {

        private int id;
        private String courseModuleRecordName;
        private int totalCount;
        private int courseModuleId;
        /**
         * courseModuleClassRecord, courseModuleRecordDetail and key are untyped Object. This
         * module-level courseModuleRecordDetail is a separate field from the typed list of the
         * same name on each block, so setting one leaves the other unchanged.
         */
        private Object courseModuleClassRecord;
        private Object courseModuleRecordDetail;
        private Object key;
        /**
         * The typed child list matching the AbstractExpandableItem parameter; null until set.
         */
        private List<CourseModuleRecordBlockBean> courseModuleRecordBlock;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCourseModuleRecordName() {
            return courseModuleRecordName;
        }

        public void setCourseModuleRecordName(String courseModuleRecordName) {
            this.courseModuleRecordName = courseModuleRecordName;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getCourseModuleId() {
            return courseModuleId;
        }

        public void setCourseModuleId(int courseModuleId) {
            this.courseModuleId = courseModuleId;
        }

        public Object getCourseModuleClassRecord() {
            return courseModuleClassRecord;
        }

        public void setCourseModuleClassRecord(Object courseModuleClassRecord) {
            this.courseModuleClassRecord = courseModuleClassRecord;
        }

        public Object getCourseModuleRecordDetail() {
            return courseModuleRecordDetail;
        }

        public void setCourseModuleRecordDetail(Object courseModuleRecordDetail) {
            this.courseModuleRecordDetail = courseModuleRecordDetail;
        }

        public Object getKey() {
            return key;
        }

        public void setKey(Object key) {
            this.key = key;
        }

        public List<CourseModuleRecordBlockBean> getCourseModuleRecordBlock() {
            return courseModuleRecordBlock;
        }

        public void setCourseModuleRecordBlock(List<CourseModuleRecordBlockBean> courseModuleRecordBlock) {
            this.courseModuleRecordBlock = courseModuleRecordBlock;
        }

        /**
         * A module returns 0 for both item type and level.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int getLevel() {
            return 0;
        }
    }

    /**
     * Middle level; it returns 1 for both level and item type, and its children are
     * CourseModuleRecordDetailBean.
     */
    public class CourseModuleRecordBlockBean extends AbstractExpandableItem<CourseModuleRecordDetailBean> implements MultiItemEntity {

        private int courseModuleBlockId;
        private String courseModuleRecordBlockName;
        private int totalCount;
        /**
         * recordId is stored as given; nothing here relates it to courseModuleBlockId or to the
         * parent module's ids.
         */
        private int recordId;
        /**
         * Leaf list for this block; null until set and not checked against totalCount.
         */
        private List<CourseModuleRecordDetailBean> courseModuleRecordDetail;

        public String getCourseModuleRecordBlockName() {
            return courseModuleRecordBlockName;
        }

        public void setCourseModuleRecordBlockName(String courseModuleRecordBlockName) {
            this.courseModuleRecordBlockName = courseModuleRecordBlockName;
        }

        public int getCourseModuleBlockId() {
            return courseModuleBlockId;
        }

        public void setCourseModuleBlockId(int courseModuleBlockId) {
            this.courseModuleBlockId = courseModuleBlockId;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public List<CourseModuleRecordDetailBean> getCourseModuleRecordDetail() {
            return courseModuleRecordDetail;
        }

        public void setCourseModuleRecordDetail(List<CourseModuleRecordDetailBean> courseModuleRecordDetail) {
            this.courseModuleRecordDetail = courseModuleRecordDetail;
        }

        @Override
        public int getLevel() {
            return 1;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }

    /**
     * Leaf level: it implements only MultiItemEntity, so it has no children or level, and it
     * returns item type 2.
     */
    public class CourseModuleRecordDetailBean implements MultiItemEntity {

        private int courseModuleRecordDetailId;
        private String courseModuleRecordDetailName;
        private String courseModuleRecordVideoName;
        /**
         * The video id is a String while the detail id above is an int.
         */
        private String courseModuleRecordVideoId;
        private String vendorCode;
        /**
         * scheduleDay is untyped Object here, where the live-class leaf keeps it as a String.
         */
        private Object scheduleDay;
        private Object wareId;
        private Object key;
        /**
         * blockId is stored as given; nothing checks it against the courseModuleBlockId of the
         * block whose list holds this entry.
         */
        private int blockId;

        public String getCourseModuleRecordDetailName() {
            return courseModuleRecordDetailName;
        }

        public void setCourseModuleRecordDetailName(String courseModuleRecordDetailName) {
            this.courseModuleRecordDetailName = courseModuleRecordDetailName;
        }

        public String getCourseModuleRecordVideoName() {
            return courseModuleRecordVideoName;
        }

        public void setCourseModuleRecordVideoName(String courseModuleRecordVideoName) {
            this.courseModuleRecordVideoName = courseModuleRecordVideoName;
        }

        public int getCourseModuleRecordDetailId() {
            return courseModuleRecordDetailId;
        }

        public void setCourseModuleRecordDetailId(int courseModuleRecordDetailId) {
            this.courseModuleRecordDetailId = courseModuleRecordDetailId;
        }

        public String getCourseModuleRecordVideoId() {
            return courseModuleRecordVideoId;
        }

        public void setCourseModuleRecordVideoId(String courseModuleRecordVideoId) {
            this.courseModuleRecordVideoId = courseModuleRecordVideoId;
        }

        public String getVendorCode() {
            return vendorCode;
        }

        public void setVendorCode(String vendorCode) {
            this.vendorCode = vendorCode;
        }

        public Object getWareId() {
            return wareId;
        }

        public void setWareId(Object wareId) {
            this.wareId = wareId;
        }

        public Object getKey() {
            return key;
        }

        public void setKey(Object key) {
            this.key = key;
        }

        public Object getScheduleDay() {
            return scheduleDay;
        }

        public void setScheduleDay(Object scheduleDay) {
            this.scheduleDay = scheduleDay;
        }

        public int getBlockId() {
            return blockId;
        }

        public void setBlockId(int blockId) {
            this.blockId = blockId;
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }
}
