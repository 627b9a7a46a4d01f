// Stand-in for the vendor's RtcInfo: a room's RTC data (engine app id, channel, the user's uid in it).
package com.zalrerex.sdk.rtc.entity;

public class RtcInfo {

    private final String appId;
    private final String channel;
    private final int uid;

    public RtcInfo(String appId, String channel, int uid) {
        this.appId = appId;
        this.channel = channel;
        this.uid = uid;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public int getUid() {
        return uid;
    }
}
