// Stand-in for the vendor's CheckNetSpeed: the network check's type and the RTC network quality last reported.
package com.zalrerex.utils.checkNetUtil;

public class CheckNetSpeed {

    private static final CheckNetSpeed INSTANCE = new CheckNetSpeed();

    private String type;
    private int rtcNetWorkQuality;

    public static CheckNetSpeed getInstance() {
        return INSTANCE;
    }

    public synchronized void setType(String type) {
        this.type = type;
    }

    public synchronized void setRtcNetWorkQuality(int quality) {
        rtcNetWorkQuality = quality;
    }
}
