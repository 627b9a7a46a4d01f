package com.quavolio.topedu.model.question;

/**
 * 答题模式（QuestionBean.answerMode），没有被读取的字段
 */
public class AnswerModeBean {

}
