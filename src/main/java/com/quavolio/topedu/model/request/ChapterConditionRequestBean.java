/*
 * Carries company, main-subject and parent ids as String request fields with plain getters and
 * setters; any field left unset stays null. Gson in its default configuration, such as the one in
 * RequestJsonBody, leaves null fields out of the JSON it writes.
 */
package com.quavolio.topedu.model.request;

public class ChapterConditionRequestBean {

    private String companyId;
    private String tikuRelMainSubjectId;
    private String parentId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getTikuRelMainSubjectId() {
        return tikuRelMainSubjectId;
    }

    public void setTikuRelMainSubjectId(String tikuRelMainSubjectId) {
        this.tikuRelMainSubjectId = tikuRelMainSubjectId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
