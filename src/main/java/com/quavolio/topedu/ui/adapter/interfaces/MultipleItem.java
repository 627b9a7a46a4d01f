/*
 * Holds a fixed row type given at construction, which BaseMultiAdapter reads to pick the row's
 * layout.
 */
package com.quavolio.topedu.ui.adapter.interfaces;

/**
 * 多类型实体基类：保存构造时给定的 itemType
 */
public class MultipleItem implements MultiItemEntity {

    private int itemType;

    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
