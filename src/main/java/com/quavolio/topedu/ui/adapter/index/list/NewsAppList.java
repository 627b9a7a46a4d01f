/*
 * Wraps a list of news/app beans as one item whose kind number comes from the given TypeFactory.
 */
package com.quavolio.topedu.ui.adapter.index.list;

import com.quavolio.topedu.model.bean.IndexNewsAppBean;
import com.quavolio.topedu.ui.adapter.index.Visitable;
import com.quavolio.topedu.ui.adapter.index.factory.TypeFactory;

import java.util.List;

public class NewsAppList implements Visitable {
    public List<IndexNewsAppBean> newsAppBeanList;

    public NewsAppList(List<IndexNewsAppBean> newsAppBeanList) {
        // Keeps the caller's list itself, not a copy, so later edits to it show through this
        // field.
        this.newsAppBeanList = newsAppBeanList;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
