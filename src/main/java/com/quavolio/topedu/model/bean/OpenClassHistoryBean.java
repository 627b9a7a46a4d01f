/*
 * Carries one entry of the open-class viewing history: the cover image, the class name and
 * classTimeName, all as plain strings.
 */
package com.quavolio.topedu.model.bean;

/**
 * 公开课观看历史（courseHis/queryPublicHis）
 */
public class OpenClassHistoryBean {

    private String img;
    private String name;
    private String classTimeName;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getClassTimeName() {
        return classTimeName;
    }
}
