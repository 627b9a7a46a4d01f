/*
 * Holds the list of questions in one group, exposed read-only through its getter.
 */
package com.quavolio.topedu.model.question;

import java.util.List;

/**
 * 题组（QuestionBean.questionGroupDTOList）：一组题目
 */
public class QuestionGroupBean {

    private List<QuestionDTOListBean> questionDTOList;

    public List<QuestionDTOListBean> getQuestionDTOList() {
        return questionDTOList;
    }
}
