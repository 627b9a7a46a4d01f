/*
 * Picks the backend addresses the app talks to. getBaseUrl chooses the test or production host
 * from the compile-time isDebug flag, sets XLog debugging to match, and passes the choice through
 * server, which a system property can redirect. getInfoBaseUrl sends the info host through the
 * same redirect, while the news getters return their constants unchanged.
 */
package com.quavolio.topedu.config;

import com.norlaza.lib.util.XLog;

/**
 * @Package: com.quavolio.topedu.config
 * @Description: Retrofit 配置
 */
public class UrlConfig {

    // 内部地址
    public static final String HOST = "https://school-app.platform-cn.example/hc-app/";
    public static final String BANNER_URL="https://api.edu-portal.example/";

    // 测试地址
    public static final String TEST_HOST = "https://qa.platform-cn.example/hc-app/";

    public static final String INFO_HOST = "http://info.edu-portal.example";

    public static final String INFO_TEST_HOST = "http://203.0.113.10:81/jeecmsv9f/";

    public static final String USER_PROTOCOL_URL = "https://probe.platform-net.example/6149/portal/user.html";
    public static final String USER_SECRET_URL = "https://probe.platform-net.example/6149/portal/secret.html";

    // 推送地址
    public static final String NEWS_APP_MORE = "https://interface.edu-web.example/news/news.html";
    // 推送地址
    public static final String NEWS_APP_DETAILS = "https://interface.edu-web.example/news/newsDetails.html?contentId=";

    //测试推送地址
    public static final String NEWS_APP_TEST_MORE = "https://interface.edu-web.example/news/news.html";
    //测试推送地址
    public static final String NEWS_APP_TEST_DETAILS = "https://interface.edu-web.example/news/newsDetails.html?contentId=";

    //新商品信息地址
    public static final String THE_NEW_GOODS = "https://interface.edu-web.example/freeCourse/";

    //商品地址
    public static final String THE_GOODS_ADDRESS = "https://interface.edu-web.example/address/";

    // HOST 环境切换
    // 使用内网测试环境 顶部状态
    public static final boolean isDebug = false;

    /**
     * isDebug is false and final, so only the else branch runs. Each call still rewrites
     * XLog.isDebug, undoing any change made to it elsewhere.
     */
    public static String getBaseUrl() {
        if (isDebug) {
            XLog.isDebug = true;
            return server(TEST_HOST);
        } else {
            XLog.isDebug = false;
            return server(HOST);
        }
    }

    /**
     * With -Dtopedu.server=http://127.0.0.1:PORT/ (the replacement school server in stubs/) every
     * backend call goes there, each URL keeping its path; without it the url is returned as is.
     */
    public static String server(String url) {
        // The property is read on every call, so setting it later redirects the next URL built.
        String server = System.getProperty("topedu.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // Skips past the scheme's "//" and finds the next slash, where the path begins. For HOST
        // that slash opens "/hc-app/", which is kept; INFO_HOST has no slash after its host, so -1
        // comes back.
        int path = url.indexOf('/', url.indexOf("//") + 2);
        // Trailing slashes on the property are stripped first so the join never doubles them. A
        // property ending in "/" plus "/hc-app/" yields one slash between host and path, and
        // INFO_HOST gets a lone "/".
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }

    /**
     * Both constants hold the same text, so either branch returns the same address. It is not
     * passed through server, so the topedu.server property does not redirect it.
     */
    public static String getInfoDetailsBaseUrl() {
        if (isDebug) {
            return NEWS_APP_TEST_DETAILS;
        } else {
            return NEWS_APP_DETAILS;
        }
    }

    /**
     * Like getInfoDetailsBaseUrl, the test and live values are identical and are returned without
     * server(), so the property has no effect here.
     */
    public static String getInfoMoreBaseUrl() {
        if (isDebug) {
            return NEWS_APP_TEST_MORE;
        } else {
            return NEWS_APP_MORE;
        }
    }

    public static String getInfoBaseUrl(){
        return server(INFO_HOST);
    }

    // 下载地址
    public static final String DOWN_LOAD_URL="http://api.edu-portal.example/android/";

    //H5 消息链接
    public static final String HOME_H5_MESSAGE_URL="https://chat.platform-net.example/chat/t1/chat.html?mcid=6149&mpid=YOUR_MPID";
    //直播供老师H5 消息链接
    public static final String AFTER_TEACHER_H5_MESSAGE_URL="https://chat.platform-net.example/chat/t1/chat.html?mcid=6149&mpid=YOUR_MPID";
    //咨询后H5 消息链接
    public static final String AFTER_CONSULT_H5_MESSAGE_URL="https://chat.platform-net.example/chat/t1/chat.html?mcid=6149&mpid=YOUR_MPID";

    // VR 下载地址
    public static final String VR_APP_DOWN_URL="http://download.edu-web.example/download/vrapk/";

}
