/*
 * Paged chapter list: pageInfo wraps ListBean rows, reached via getPageInfo().getList(). Each row
 * holds string ids (id, tikuRelMainSubjectId, parentId) and a name.
 */
package com.quavolio.topedu.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 章节练习（questionMWeb/queryPointRecordByTikuMainSubject）
 */
public class ChapterPracticeBean {

    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * Serializable, unlike the outer class and PageInfoBean, so a single row can be stored or
     * handed on alone; all its fields are strings.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String name;
        private String tikuRelMainSubjectId;
        private String parentId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTikuRelMainSubjectId() {
            return tikuRelMainSubjectId;
        }

        public String getParentId() {
            return parentId;
        }
    }
}
