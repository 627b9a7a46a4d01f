package com.quavolio.topedu.model.question;

/**
 * 题组（QuestionBean.questionGroupDTOList），没有被读取的字段
 */
public class QuestionGroupBean {

}
