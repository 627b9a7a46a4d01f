/*
 * Update-check result: two integer flags and a url, exposed only through getters; no code here
 * sets them.
 */
package com.quavolio.topedu.model.bean;

/**
 * 版本更新（/android）：code 为 0 时有新版本，force_update 为 1 时强制更新
 */
public class AppVersionBean {

    private int code;
    private String url;
    private int force_update;

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public int getForce_update() {
        return force_update;
    }
}
