/*
 * Wraps system-course beans as one item; its kind number comes from passing this object to a
 * TypeFactory.
 */
package com.quavolio.topedu.ui.adapter.index.list;

import com.quavolio.topedu.model.bean.IndexSystemClassBean;
import com.quavolio.topedu.ui.adapter.index.Visitable;
import com.quavolio.topedu.ui.adapter.index.factory.TypeFactory;

import java.util.List;

public class SystemClassList implements Visitable {
    public List<IndexSystemClassBean.SystemClassBean> systemClassBeanList;

    public SystemClassList(List<IndexSystemClassBean.SystemClassBean> systemClassBeanList) {
        // The caller's list is kept by reference, so entries added to it later appear here too.
        this.systemClassBeanList = systemClassBeanList;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
