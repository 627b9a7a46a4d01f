/*
 * Wraps the home page's free-course entries as one item that reports its kind by handing itself to
 * a TypeFactory.
 */
package com.quavolio.topedu.ui.adapter.index.list;

import com.quavolio.topedu.model.bean.IndexFreeClassBean;
import com.quavolio.topedu.ui.adapter.index.Visitable;
import com.quavolio.topedu.ui.adapter.index.factory.TypeFactory;

import java.util.List;

public class FreeClassList implements Visitable {
    //免费课程
    public List<IndexFreeClassBean.FreeListBean> freeClassBeanList;

    public FreeClassList(List<IndexFreeClassBean.FreeListBean> freeClassBeanList) {
        this.freeClassBeanList = freeClassBeanList;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        // Passing this, typed as FreeClassList, lets the factory answer by the item's class
        // without any instanceof checks here.
        return typeFactory.type(this);
    }
}
