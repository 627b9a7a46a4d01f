/*
 * Holds one string, link, readable only through its getter.
 */
package com.quavolio.topedu.model.bean;

/**
 * 首页轮播图（/get_focus_map），link 为图片地址
 */
public class IndexBannerBean {

    private String link;

    public String getLink() {
        return link;
    }
}
