// Stand-in for the vendor's RtcUserEntity: a user on the podium as the live server gives him, with his audio and video state (11 open, 10 closed); the stand-in server puts no one on the podium.
package com.zalrerex.sdk.rtc.entity;

import com.zalrerex.sdk.config.MtConfig;

public class RtcUserEntity {

    private int xid;
    private int audioStatus;
    private int videoStatus;

    public int getXid() {
        return xid;
    }

    public boolean isMe() {
        return String.valueOf(xid).equals(MtConfig.xid);
    }

    public boolean isAudioOpen() {
        return audioStatus == 11;
    }

    public boolean isVideoOpen() {
        return videoStatus == 11;
    }

    public void setAudioStatus(int audioStatus) {
        this.audioStatus = audioStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }
}
