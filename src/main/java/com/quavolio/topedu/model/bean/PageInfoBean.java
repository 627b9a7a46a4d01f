/*
 * Package-private wrapper holding one list of FreeListBean entries, which is null until set.
 */
package com.quavolio.topedu.model.bean;

import java.util.List;

class PageInfoBean{


    private List<FreeListBean> list;

    public List<FreeListBean> getList() {
        return list;
    }

    public void setList(List<FreeListBean> list) {
        this.list = list;
    }

}
