/*
 * Wraps open-class beans as one item; type() hands this object to the factory to get its kind
 * number.
 */
package com.quavolio.topedu.ui.adapter.index.list;

import com.quavolio.topedu.model.bean.IndexOpenClassBean;
import com.quavolio.topedu.ui.adapter.index.Visitable;
import com.quavolio.topedu.ui.adapter.index.factory.TypeFactory;

import java.util.List;

public class OpenClassList implements Visitable {
    public List<IndexOpenClassBean> openClassBeanList;

    public OpenClassList(List<IndexOpenClassBean> openClassBeanList) {
        // Stores the caller's list by reference; nothing here checks it for null or empty.
        this.openClassBeanList = openClassBeanList;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
