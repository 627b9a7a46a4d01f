// Stand-in for the vendor's RtcInfoRepository: the room's RTC data and the user's podium request state.
package com.zalrerex.sdk.rtc.entity;

public class RtcInfoRepository {

    private static final RtcInfoRepository INSTANCE = new RtcInfoRepository();

    private RtcInfo rtcInfo;
    private int userApplyStatus;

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

    /**
     * Whether the teacher takes podium requests at once; only the vendor's server acts on it.
     */
    public void setAutoUp(int autoUp) {
    }

    public synchronized void release() {
        rtcInfo = null;
        userApplyStatus = 0;
    }
}
