/*
 * Gives IExpandable rows a stored expanded flag and a sub-item list created on first use, which
 * BaseMultiAdapter reads and flips as it expands or collapses the row.
 */
package com.quavolio.topedu.ui.adapter.interfaces;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开条目基类：保存展开状态和子条目，层级由子类给出
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {

    private boolean mExpandable = false;
    /**
     * Stays null until the first addSubItem, so an item without children reports null;
     * BaseMultiAdapter takes that as no sub-items.
     */
    private List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }
}
