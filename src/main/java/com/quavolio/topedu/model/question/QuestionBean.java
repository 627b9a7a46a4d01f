/*
 * Mutable holder for a set of question groups plus the progress counters and ids that go with it.
 * It has no logic: every getter returns its field and every setter stores its argument unchanged.
 * The long and int fields read as 0 until they are set, and the object and String fields read as
 * null.
 */
package com.quavolio.topedu.model.question;

import java.util.List;

public class QuestionBean {

    private AnswerModeBean answerMode;
    /**
     * The setter keeps the caller's list reference itself and makes no null check, so later
     * changes to that list show through getQuestionGroupDTOList.
     */
    private List<QuestionGroupBean> questionGroupDTOList;
    /**
     * Record ids are long here, while customerTikuRecordDetailId in QuestionDTOListBean is an int,
     * so a value copied between the two must fit in int range.
     */
    private long customerTikuRecordId;
    private long currentCustomerTikuRecordDetailId;
    private long tikuKnowledgeId;
    private String tikuKnowledgeName;
    private String displayAnswer;
    /**
     * doneCount, undoCount and tagCount are separate ints that nothing here keeps in step with
     * questionGroupDTOList; whoever fills the bean must set each one.
     */
    private int doneCount;
    private int undoCount;
    private int tagCount;
    /**
     * No unit is fixed by this class; totalTime is stored as given.
     */
    private int totalTime;


    public AnswerModeBean getAnswerMode() {
        return answerMode;
    }

    public void setAnswerMode(AnswerModeBean answerMode) {
        this.answerMode = answerMode;
    }

    public List<QuestionGroupBean> getQuestionGroupDTOList() {
        return questionGroupDTOList;
    }

    public void setQuestionGroupDTOList(List<QuestionGroupBean> questionGroupDTOList) {
        this.questionGroupDTOList = questionGroupDTOList;
    }

    public long getCustomerTikuRecordId() {
        return customerTikuRecordId;
    }

    public void setCustomerTikuRecordId(long customerTikuRecordId) {
        this.customerTikuRecordId = customerTikuRecordId;
    }

    public long getCurrentCustomerTikuRecordDetailId() {
        return currentCustomerTikuRecordDetailId;
    }

    public void setCurrentCustomerTikuRecordDetailId(long currentCustomerTikuRecordDetailId) {
        this.currentCustomerTikuRecordDetailId = currentCustomerTikuRecordDetailId;
    }

    public long getTikuKnowledgeId() {
        return tikuKnowledgeId;
    }

    public void setTikuKnowledgeId(long tikuKnowledgeId) {
        this.tikuKnowledgeId = tikuKnowledgeId;
    }

    public String getTikuKnowledgeName() {
        return tikuKnowledgeName;
    }

    public void setTikuKnowledgeName(String tikuKnowledgeName) {
        this.tikuKnowledgeName = tikuKnowledgeName;
    }

    public String getDisplayAnswer() {
        return displayAnswer;
    }

    public void setDisplayAnswer(String displayAnswer) {
        this.displayAnswer = displayAnswer;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public int getUndoCount() {
        return undoCount;
    }

    public void setUndoCount(int undoCount) {
        this.undoCount = undoCount;
    }

    public int getTagCount() {
        return tagCount;
    }

    public void setTagCount(int tagCount) {
        this.tagCount = tagCount;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }


}
