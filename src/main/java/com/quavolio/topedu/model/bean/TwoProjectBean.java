/*
 * Carries a second-level project. Unlike most beans here it has setters too, and it is
 * Serializable so it can be passed in an Intent.
 */
package com.quavolio.topedu.model.bean;

import java.io.Serializable;

/**
 * 二级项目（home/productInfo 的 secondProducts）；parentId 为一级项目 id
 */
public class TwoProjectBean implements Serializable {

    private int id;
    private String name;
    /**
     * parentId is a String while id is an int, so matching a child to its parent needs a
     * conversion.
     */
    private String parentId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
