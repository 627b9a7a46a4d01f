/*
 * Plain holder for one subject entry: an int id, a name and a related main-subject id, each with
 * an unchecked getter and setter, so fields that are never set stay 0 or null.
 */
package com.quavolio.topedu.model.bean;

public class SubjectListBean {

    private int tikuSubjectId;
    private String tikuSubjectName;
    /**
     * Kept as a String even though the subject's own id is an int.
     */
    private String tikuRelMainSubjectId;

    public int getTikuSubjectId() {
        return tikuSubjectId;
    }

    public void setTikuSubjectId(int tikuSubjectId) {
        this.tikuSubjectId = tikuSubjectId;
    }

    public String getTikuSubjectName() {
        return tikuSubjectName;
    }

    public void setTikuSubjectName(String tikuSubjectName) {
        this.tikuSubjectName = tikuSubjectName;
    }

    public String getTikuRelMainSubjectId() {
        return tikuRelMainSubjectId;
    }

    public void setTikuRelMainSubjectId(String tikuRelMainSubjectId) {
        this.tikuRelMainSubjectId = tikuRelMainSubjectId;
    }
}
