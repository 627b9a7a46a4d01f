/*
 * Holds just the title text of one subject choice, with no setters.
 */
package com.quavolio.topedu.model.bean;

/**
 * 科目选择条目
 */
public class SubjectBean {

    private String title;

    public String getTitle() {
        return title;
    }
}
