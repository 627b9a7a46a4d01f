package com.quavolio.topedu.model.bean;

/**
 * 初始化用户、订单信息（order/showInfo）的返回
 */
public class PerfectPersonalInfoBean {

}
