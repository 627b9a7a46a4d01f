/*
 * Courseware reply nested three deep: the url and name live in DataBean, reached through
 * getDocumentGetRespDTO().getData(). This class does not ensure any level is non-null, so callers
 * should check each one.
 */
package com.quavolio.topedu.model.bean;

/**
 * 课件（myClass/queryCoursewareList）
 */
public class CourseWareBean {

    private DocumentGetRespDTOBean documentGetRespDTO;

    public DocumentGetRespDTOBean getDocumentGetRespDTO() {
        return documentGetRespDTO;
    }

    public static class DocumentGetRespDTOBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }
    }

    public static class DataBean {

        private String url;
        private String name;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }
    }
}
