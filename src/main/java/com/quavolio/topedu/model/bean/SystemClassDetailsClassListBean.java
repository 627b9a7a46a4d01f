/*
 * Three-level model for an expandable course list: a module holds blocks, and each block holds
 * detail entries. Each level reports a fixed item type, 0, 1 and 2 from top to bottom. The two
 * upper levels also report nesting levels 0 and 1, so a multi-type expandable list can choose a
 * row kind and a depth for each entry. All fields are plain, and the child lists are not checked.
 */
package com.quavolio.topedu.model.bean;

import com.quavolio.topedu.ui.adapter.interfaces.AbstractExpandableItem;
import com.quavolio.topedu.ui.adapter.interfaces.MultiItemEntity;

import java.util.List;

/**
 * Top level: its expandable child type is the block class, which matches the list it stores.
 */
public class SystemClassDetailsClassListBean extends AbstractExpandableItem<SystemClassDetailsClassListBean.CourseModuleBlockListBean> implements MultiItemEntity {
    private int totalCount;
    private String courseModuleName;
    private int courseModuleId;
    /**
     * The module's blocks; this stays null if it is never set.
     */
    private List<CourseModuleBlockListBean> courseModuleBlockList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getCourseModuleName() {
        return courseModuleName;
    }

    public void setCourseModuleName(String courseModuleName) {
        this.courseModuleName = courseModuleName;
    }

    public int getCourseModuleId() {
        return courseModuleId;
    }

    public void setCourseModuleId(int courseModuleId) {
        this.courseModuleId = courseModuleId;
    }

    public List<CourseModuleBlockListBean> getCourseModuleBlockList() {
        return courseModuleBlockList;
    }

    public void setCourseModuleBlockList(List<CourseModuleBlockListBean> courseModuleBlockList) {
        this.courseModuleBlockList = courseModuleBlockList;
    }

    /**
     * Fixed at 0 for every module, so all modules share one row type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Middle level. This is an inner, non-static class, so creating one with new needs an
     * enclosing SystemClassDetailsClassListBean instance.
     */
    public class CourseModuleBlockListBean extends AbstractExpandableItem<SystemClassDetailsClassListBean.CourseModuleDetailListBean> implements MultiItemEntity {
        private int totalCount;
        private String courseModuleClassBlockName;
        private int courseModuleClassBlockId;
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

        /**
         * 1 marks a block row, distinct from module rows (0) and detail rows (2).
         */
        @Override
        public int getItemType() {
            return 1;
        }

        @Override
        public int getLevel() {
            return 1;
        }
    }

    /**
     * Leaf level: it is not expandable and overrides only getItemType, so it declares no level
     * here.
     */
    public class CourseModuleDetailListBean implements MultiItemEntity {
        private String courseModuleDetailName;
        private int courseModuleDetailId;

        public String getCourseModuleDetailName() {
            return courseModuleDetailName;
        }

        public void setCourseModuleDetailName(String courseModuleDetailName) {
            this.courseModuleDetailName = courseModuleDetailName;
        }

        public int getCourseModuleDetailId() {
            return courseModuleDetailId;
        }

        public void setCourseModuleDetailId(int courseModuleDetailId) {
            this.courseModuleDetailId = courseModuleDetailId;
        }

        /**
         * 2 marks a detail row, the last of the three types this model produces.
         */
        @Override
        public int getItemType() {
            return 2;
        }
    }
}
