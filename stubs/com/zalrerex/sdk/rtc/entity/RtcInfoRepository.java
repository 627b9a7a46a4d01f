// Stand-in for the vendor's RtcInfoRepository: the room's RTC data and the user's podium request state.
package com.zalrerex.sdk.rtc.entity;

public class RtcInfoRepository {

    private static final RtcInfoRepository INSTANCE = new RtcInfoRepository();

    private RtcInfo rtcInfo;
    private int userApplyStatus;
    private int autoUp;

    public static RtcInfoRepository getInstance() {
        return INSTANCE;
    }

    public synchronized RtcInfo getRtcInfo() {
        return rtcInfo;
    }

    public synchronized void setRtcInfo(RtcInfo rtcInfo) {
        this.rtcInfo = rtcInfo;
    }

    public synchronized int getUserApplyStatus() {
        return userApplyStatus;
    }

    public synchronized void setUserApplyStatus(int userApplyStatus) {
        this.userApplyStatus = userApplyStatus;
    }

    public synchronized void setAutoUp(int autoUp) {
        this.autoUp = autoUp;
    }

    public synchronized void release() {
        rtcInfo = null;
        userApplyStatus = 0;
        autoUp = 0;
    }
}
