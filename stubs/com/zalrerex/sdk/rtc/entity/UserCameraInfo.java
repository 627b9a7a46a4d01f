// Stand-in for the vendor's UserCameraInfo: the room's podium data for the user (RTC status, auto-up, draw power, his request state, the host and the users on the podium).
package com.zalrerex.sdk.rtc.entity;

import com.zalrerex.sdk.config.MtConfig;

import java.util.HashMap;
import java.util.Map;

public class UserCameraInfo {

    private final String status;
    private final Map<Integer, RtcUserEntity> upUserEntityHashMap = new HashMap<>();
    private final VideoProfile videoProfile = new VideoProfile();
    private RtcUserEntity zhuboEntity;
    private int autoUp;
    private int drawPower;
    private String userApplyStatus;

    public UserCameraInfo(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public int getAutoUp() {
        return autoUp;
    }

    public int getDrawPower() {
        return drawPower;
    }

    public String getUserApplyStatus() {
        return userApplyStatus;
    }

    public VideoProfile getVideoProfile() {
        return videoProfile;
    }

    public RtcUserEntity getZhuboEntity() {
        return zhuboEntity;
    }

    public Map<Integer, RtcUserEntity> getUpUserEntityHashMap() {
        return upUserEntityHashMap;
    }

    public RtcUserEntity getUpUserEntity(int xid) {
        return upUserEntityHashMap.get(xid);
    }

    public boolean isCurrentUserUp() {
        return MtConfig.xid != null && upUserEntityHashMap.containsKey(Integer.valueOf(MtConfig.xid));
    }

    public void clear() {
        upUserEntityHashMap.clear();
        zhuboEntity = null;
    }
}
