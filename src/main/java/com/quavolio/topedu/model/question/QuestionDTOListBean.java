/*
 * Holds the data for one question entry: its text, type codes, status and result codes, flags,
 * answer and score values, and ids. Each field has one getter and one setter, and there is no
 * other logic. It implements Serializable, so it can be written with Java object streams or passed
 * wherever a Serializable is required. Index, ids and codes are independent fields, and nothing
 * here checks them against each other.
 */
package com.quavolio.topedu.model.question;

import java.io.Serializable;

public class QuestionDTOListBean implements Serializable {

    /**
     * index defaults to 0 and holds only what the caller sets; the class does not derive it from a
     * position in any list.
     */
    private int index;
    /**
     * Stored as int, so a detail id above Integer.MAX_VALUE (2147483647) cannot be held here,
     * unlike the long id fields in QuestionBean.
     */
    private int customerTikuRecordDetailId;
    private String tikuQuestionContent;
    /**
     * questionTypeCode and tikuQuestionTypeCode are two separate String fields; setting one does
     * not touch the other.
     */
    private String questionTypeCode;
    private String statusCode;
    private String resultCode;
    /**
     * Flags are kept as Strings rather than booleans, so callers compare the stored text, and an
     * unset flag reads as null rather than false.
     */
    private String tagFlag;
    private String collectFlag;
    /**
     * Object-typed fields accept any value, so readers must check the runtime type before casting.
     * For Java serialization, each value put here must itself be Serializable, or writing the bean
     * throws NotSerializableException.
     */
    private Object errorNoteFlag;
    private Object tikuQuestionScore;
    private Object answerContent;
    private Object answerScoreType;
    private Object answerScore;
    private Object resultContent;
    private String expertContent;
    private Object resultSelect;
    private Object answerSelect;
    private String tikuQuestionTypeCode;
    /**
     * id is a separate int from customerTikuRecordDetailId, and both read as 0 until set.
     */
    private int id;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCustomerTikuRecordDetailId() {
        return customerTikuRecordDetailId;
    }

    public void setCustomerTikuRecordDetailId(int customerTikuRecordDetailId) {
        this.customerTikuRecordDetailId = customerTikuRecordDetailId;
    }

    public String getTikuQuestionContent() {
        return tikuQuestionContent;
    }

    public void setTikuQuestionContent(String tikuQuestionContent) {
        this.tikuQuestionContent = tikuQuestionContent;
    }

    public String getQuestionTypeCode() {
        return questionTypeCode;
    }

    public void setQuestionTypeCode(String questionTypeCode) {
        this.questionTypeCode = questionTypeCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getTagFlag() {
        return tagFlag;
    }

    public void setTagFlag(String tagFlag) {
        this.tagFlag = tagFlag;
    }

    public String getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(String collectFlag) {
        this.collectFlag = collectFlag;
    }

    public Object getErrorNoteFlag() {
        return errorNoteFlag;
    }

    public void setErrorNoteFlag(Object errorNoteFlag) {
        this.errorNoteFlag = errorNoteFlag;
    }

    public Object getTikuQuestionScore() {
        return tikuQuestionScore;
    }

    public void setTikuQuestionScore(Object tikuQuestionScore) {
        this.tikuQuestionScore = tikuQuestionScore;
    }

    /**
     * Returns the stored Object as it is, so a caller that expects a String must check or convert
     * it.
     */
    public Object getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(Object answerContent) {
        this.answerContent = answerContent;
    }

    public Object getAnswerScoreType() {
        return answerScoreType;
    }

    public void setAnswerScoreType(Object answerScoreType) {
        this.answerScoreType = answerScoreType;
    }

    public Object getAnswerScore() {
        return answerScore;
    }

    public void setAnswerScore(Object answerScore) {
        this.answerScore = answerScore;
    }

    public Object getResultContent() {
        return resultContent;
    }

    public void setResultContent(Object resultContent) {
        this.resultContent = resultContent;
    }

    public String getExpertContent() {
        return expertContent;
    }

    public void setExpertContent(String expertContent) {
        this.expertContent = expertContent;
    }

    public Object getResultSelect() {
        return resultSelect;
    }

    public void setResultSelect(Object resultSelect) {
        this.resultSelect = resultSelect;
    }

    public Object getAnswerSelect() {
        return answerSelect;
    }

    public void setAnswerSelect(Object answerSelect) {
        this.answerSelect = answerSelect;
    }

    public String getTikuQuestionTypeCode() {
        return tikuQuestionTypeCode;
    }

    public void setTikuQuestionTypeCode(String tikuQuestionTypeCode) {
        this.tikuQuestionTypeCode = tikuQuestionTypeCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
