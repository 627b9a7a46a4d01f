/*
 * Models a live-class schedule as a three-level tree: the root holds course modules, each module
 * holds class blocks, and each block holds detail entries. The two upper levels extend
 * AbstractExpandableItem, typed with their child class, and every node returns a fixed item type
 * through MultiItemEntity: 0 for a module, 1 for a block and 2 for a detail entry. getLevel gives
 * 0 and 1 for the two expandable levels. Children live in plain lists set by callers, and each
 * totalCount is stored as given rather than computed from a list size.
 */
package com.quavolio.topedu.model.bean;

import com.quavolio.topedu.ui.adapter.interfaces.AbstractExpandableItem;
import com.quavolio.topedu.ui.adapter.interfaces.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The root returns item type 0, the same value as CourseModuleBean, so the item type alone does
 * not tell a root from a module.
 */
public class MyClassLiveClassBean implements Serializable, MultiItemEntity {


    /**
     * Top of the tree; stays null until set, since no constructor or initializer fills it.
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
     * An inner class, so instances carry a reference to an enclosing MyClassLiveClassBean and are
     * made with outer.new CourseModuleBean(). Its type argument ties its expandable children to
     * CourseModuleClassBlockListBean.
     */
    public class CourseModuleBean extends AbstractExpandableItem<CourseModuleClassBlockListBean> implements MultiItemEntity {

        private int courseModuleId;
        private String courseModuleName;
        private int totalCount;
        private ModeCodeBean modeCode;
        private int sourceId;
        private List<CourseModuleClassBlockListBean> courseModuleClassBlockList;
        /**
         * Besides the typed block list, a module keeps a second list of CourseModuleClassListBean.
         * Nothing here keeps the two lists in step or relates either one to totalCount.
         */
        private List<CourseModuleClassListBean> courseModuleClassList;
        /**
         * id and courseModuleId are separate fields, and no link between them is enforced.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCourseModuleName() {
            return courseModuleName;
        }

        public void setCourseModuleName(String courseModuleName) {
            this.courseModuleName = courseModuleName;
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

        public ModeCodeBean getModeCode() {
            return modeCode;
        }

        public void setModeCode(ModeCodeBean modeCode) {
            this.modeCode = modeCode;
        }

        /**
         * rollingFlag is a free-form String; no set of allowed values is checked here.
         */
        private String rollingFlag;

        public String getRollingFlag() {
            return rollingFlag;
        }

        public void setRollingFlag(String rollingFlag) {
            this.rollingFlag = rollingFlag;
        }

        public int getSourceId() {
            return sourceId;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public List<CourseModuleClassBlockListBean> getCourseModuleClassBlockList() {
            return courseModuleClassBlockList;
        }

        public void setCourseModuleClassBlockList(List<CourseModuleClassBlockListBean> courseModuleClassBlockList) {
            this.courseModuleClassBlockList = courseModuleClassBlockList;
        }


        public List<CourseModuleClassListBean> getCourseModuleClassList() {
            return courseModuleClassList;
        }

        public void setCourseModuleClassList(List<CourseModuleClassListBean> courseModuleClassList) {
            this.courseModuleClassList = courseModuleClassList;
        }

        /**
         * Level 0 marks the module as the outermost expandable node; the block class returns 1.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * Middle level of the tree: its expandable children are CourseModuleDetailListBean, and it
     * returns 1 for both level and item type.
     */
    public class CourseModuleClassBlockListBean extends AbstractExpandableItem<CourseModuleDetailListBean> implements MultiItemEntity {

        private int courseModuleClassBlockId;
        private int totalCount;
        private String courseModuleClassBlockName;
        /**
         * Leaf entries for this block; null until set, and not checked against totalCount.
         */
        private List<CourseModuleDetailListBean> courseModuleDetailList;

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

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<CourseModuleDetailListBean> getCourseModuleDetailList() {
            return courseModuleDetailList;
        }

        public void setCourseModuleDetailList(List<CourseModuleDetailListBean> courseModuleDetailList) {
            this.courseModuleDetailList = courseModuleDetailList;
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
     * Leaf level: it implements only MultiItemEntity, not AbstractExpandableItem, so it has no
     * children and no getLevel. Its item type 2 sets it apart from blocks (1) and modules (0).
     */
    public class CourseModuleDetailListBean implements MultiItemEntity {

        /**
         * courseId is a long while the other numeric ids here are int, and courseModuleDetailId is
         * a String, so ids of different kinds need conversion before comparing.
         */
        private long courseId;
        private String courseModuleDetailId;
        private String courseModuleDetailName;
        /**
         * scheduleDay, startTime and endTime are raw strings that nothing here combines or
         * validates.
         */
        private String scheduleDay;
        private String startTime;
        private String endTime;
        /**
         * wareId is untyped Object, so its runtime type must be checked before use.
         */
        private Object wareId;
        private String platformCode;
        private int groupId;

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

        public String getCourseModuleDetailName() {
            return courseModuleDetailName;
        }

        public void setCourseModuleDetailName(String courseModuleDetailName) {
            this.courseModuleDetailName = courseModuleDetailName;
        }


        public long getCourseId() {
            return courseId;
        }

        public void setCourseId(long courseId) {
            this.courseId = courseId;
        }

        public Object getWareId() {
            return wareId;
        }

        public void setWareId(Object wareId) {
            this.wareId = wareId;
        }

        public String getCourseModuleDetailId() {
            return courseModuleDetailId;
        }

        public void setCourseModuleDetailId(String courseModuleDetailId) {
            this.courseModuleDetailId = courseModuleDetailId;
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
            return 2;
        }
    }

    /**
     * Mode code used by this file's modules. Unlike MyClassBean's nested type of the same name,
     * its code and value are Strings, and the two are distinct classes that cannot be swapped.
     */
    public class ModeCodeBean implements Serializable {

        private String itemCode;
        private String itemValue;
        private String type;

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getItemValue() {
            return itemValue;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
