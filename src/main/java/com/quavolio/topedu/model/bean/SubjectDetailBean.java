/*
 * Flat per-subject statistics record for a question bank: ids and names for the question and
 * subject, submission counts, an error count, accuracy and a completion value. Every field is
 * stored as given, and no method derives one value from another.
 */
package com.quavolio.topedu.model.bean;

public class SubjectDetailBean {

    private int questionId;
    private String questionName;
    /**
     * tikuRelMainSubjectId and tikuSubjectId are separate ids, with no check that they agree.
     */
    private int tikuRelMainSubjectId;
    private int tikuSubjectId;
    private String tikuSubjectName;
    /**
     * The counts are plain ints set by the caller. Nothing here keeps todaySubmitTotalCount within
     * submitTotalCount, or either of them within tikuQuestionTotalCount.
     */
    private int todaySubmitTotalCount;
    private int tikuQuestionTotalCount;
    private int submitTotalCount;
    /**
     * completeSchedule is a String while accuracy is an int, so the two do not share a numeric
     * form, and their units are not fixed by this code.
     */
    private String completeSchedule;
    private int accuracy;
    /**
     * tikuQuestionErrorCount is stored separately from accuracy, and neither is recomputed when
     * the other changes.
     */
    private int tikuQuestionErrorCount;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public int getTikuRelMainSubjectId() {
        return tikuRelMainSubjectId;
    }

    public void setTikuRelMainSubjectId(int tikuRelMainSubjectId) {
        this.tikuRelMainSubjectId = tikuRelMainSubjectId;
    }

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

    public int getTodaySubmitTotalCount() {
        return todaySubmitTotalCount;
    }

    public void setTodaySubmitTotalCount(int todaySubmitTotalCount) {
        this.todaySubmitTotalCount = todaySubmitTotalCount;
    }

    public int getTikuQuestionTotalCount() {
        return tikuQuestionTotalCount;
    }

    public void setTikuQuestionTotalCount(int tikuQuestionTotalCount) {
        this.tikuQuestionTotalCount = tikuQuestionTotalCount;
    }

    public int getSubmitTotalCount() {
        return submitTotalCount;
    }

    public void setSubmitTotalCount(int submitTotalCount) {
        this.submitTotalCount = submitTotalCount;
    }

    public String getCompleteSchedule() {
        return completeSchedule;
    }

    public void setCompleteSchedule(String completeSchedule) {
        this.completeSchedule = completeSchedule;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public int getTikuQuestionErrorCount() {
        return tikuQuestionErrorCount;
    }

    public void setTikuQuestionErrorCount(int tikuQuestionErrorCount) {
        this.tikuQuestionErrorCount = tikuQuestionErrorCount;
    }
}
