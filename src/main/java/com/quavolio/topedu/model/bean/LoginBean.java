package com.quavolio.topedu.model.bean;

/**
 * 登录（login）的返回
 */
public class LoginBean {

}
