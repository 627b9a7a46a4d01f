/*
 * Carries the result of a login call: the session token, the numeric customer id and the nickname,
 * readable only through getters.
 */
package com.quavolio.topedu.model.bean;

/**
 * 登录（login）的返回
 */
public class LoginBean {

    private String token;
    private int customerId;
    private String nickName;

    public String getToken() {
        return token;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getNickName() {
        return nickName;
    }
}
