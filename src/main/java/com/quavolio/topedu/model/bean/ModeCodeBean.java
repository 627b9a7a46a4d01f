package com.quavolio.topedu.model.bean;

import java.io.Serializable;

/**
 * 公开课的授课方式（PromotionClassListBean.modeCode），没有被读取的字段
 */
public class ModeCodeBean implements Serializable {

}
