/*
 * Carries one system message. Because it travels in an Intent as a Serializable, every field it
 * holds, including the nested StatusCodeBean, must stay serializable.
 */
package com.quavolio.topedu.model.bean;

import java.io.Serializable;

/**
 * 系统消息（notice/queryNotice）；check 是列表中的勾选状态；MineMessageDetailsActivity 经 Intent 收到它
 */
public class SystemMessageBean implements Serializable {

    private int id;
    private String title;
    private String content;
    /**
     * createTime is a long that MineMessageDetailsActivity passes to DateUtil with the pattern
     * yyyy-MM-dd HH:mm.
     */
    private long createTime;
    private StatusCodeBean statusCode;
    /**
     * check is the only field with a setter, and it starts as false.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public StatusCodeBean getStatusCode() {
        return statusCode;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
