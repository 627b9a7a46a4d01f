package com.quavolio.topedu.model.bean;

/**
 * 只有未使用的 PageInfoBean 引用它；免费课条目见 IndexFreeClassBean.FreeListBean
 */
class FreeListBean {

}
