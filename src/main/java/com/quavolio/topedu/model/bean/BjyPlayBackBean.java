/*
 * Holds three strings for playback (domain, room id and token), read through getters only, with no
 * setters.
 */
package com.quavolio.topedu.model.bean;

/**
 * 百家云回放 token（livePlayBack/getPlayerToken）
 */
public class BjyPlayBackBean {

    private String domain;
    private String room_id;
    private String token;

    public String getDomain() {
        return domain;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getToken() {
        return token;
    }
}
