// Stand-in for the vendor's RtcUserEntity: a user on the podium, with his audio and video state (11 open, 10 closed), draw power and score.
package com.zalrerex.sdk.rtc.entity;

import com.zalrerex.sdk.config.MtConfig;

public class RtcUserEntity {

    private final int xid;
    private int audioStatus;
    private int videoStatus;
    private int drawPower;
    private int score;

    public RtcUserEntity(int xid, int audioStatus, int videoStatus) {
        this.xid = xid;
        this.audioStatus = audioStatus;
        this.videoStatus = videoStatus;
    }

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

    public void setDrawPower(int drawPower) {
        this.drawPower = drawPower;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
