// Stand-in for the vendor's RtcUserCacher: the users on the podium, the host, and which users have joined the RTC channel; a user counts as up once he is on the podium and in the channel.
package com.zalrerex.sdk.rtc.entity;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RtcUserCacher {

    private final Map<Integer, RtcUserEntity> upUsers = new LinkedHashMap<>();
    private final Set<Integer> inChannel = new HashSet<>();
    private RtcUserEntity zhuboEntity;

    public synchronized void addUpUser(RtcUserEntity entity) {
        upUsers.put(entity.getXid(), entity);
    }

    public synchronized void addUpUserMap(Map<Integer, RtcUserEntity> map) {
        upUsers.putAll(map);
    }

    public synchronized void addZhuboEntity(RtcUserEntity entity) {
        zhuboEntity = entity;
    }

    public synchronized void addRtcCmd(int uid) {
        inChannel.add(uid);
    }

    public synchronized boolean contains(int uid) {
        return upUsers.containsKey(uid);
    }

    /**
     * The user on the podium, or the host, with this id.
     */
    public synchronized RtcUserEntity getUpUserEntity(int uid) {
        RtcUserEntity entity = upUsers.get(uid);
        if (entity == null && zhuboEntity != null && zhuboEntity.getXid() == uid) {
            entity = zhuboEntity;
        }
        return entity;
    }

    public synchronized boolean isUserUp(int uid) {
        return upUsers.containsKey(uid) && inChannel.contains(uid);
    }

    public synchronized RtcUserEntity remove(int uid) {
        return upUsers.remove(uid);
    }

    public synchronized RtcUserEntity updateAudio(int uid, int status) {
        RtcUserEntity entity = getUpUserEntity(uid);
        if (entity != null) entity.setAudioStatus(status);
        return entity;
    }

    public synchronized RtcUserEntity updateVideo(int uid, int status) {
        RtcUserEntity entity = getUpUserEntity(uid);
        if (entity != null) entity.setVideoStatus(status);
        return entity;
    }

    /**
     * Draw power and score are the vendor UI's to show; the entity only has to be found.
     */
    public RtcUserEntity updateDrawPower(int uid, int drawPower) {
        return getUpUserEntity(uid);
    }

    public void updateScore(int uid, int score) {
    }

    public synchronized void clearRtcUpUser() {
        upUsers.clear();
    }

    public synchronized void clearAll() {
        upUsers.clear();
        inChannel.clear();
        zhuboEntity = null;
    }
}
