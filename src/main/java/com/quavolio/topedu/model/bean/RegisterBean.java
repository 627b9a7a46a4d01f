package com.quavolio.topedu.model.bean;

/**
 * 注册（login/registe）的返回
 */
public class RegisterBean {

}
