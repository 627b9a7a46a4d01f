/*
 * Live-room entry data: domain, room id and sign string, plus the viewer's name, avatar and
 * integer user number. All are read through getters, and nothing here assigns the fields.
 */
package com.quavolio.topedu.model.bean;

/**
 * 百家云直播进房签名（livePlayBack/webSign）
 */
public class BjySignBean {

    private String domain;
    private String roomId;
    private String sign;
    private String userName;
    private String userAvatar;
    private int userNumber;

    public String getDomain() {
        return domain;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSign() {
        return sign;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getUserNumber() {
        return userNumber;
    }
}
