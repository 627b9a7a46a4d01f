// Stand-in for the vendor's CheckNetSpeed: the network check's type and the RTC network quality go to the vendor's network check, which is not served, so nothing is kept.
package com.zalrerex.utils.checkNetUtil;

public class CheckNetSpeed {

    private static final CheckNetSpeed INSTANCE = new CheckNetSpeed();

    public static CheckNetSpeed getInstance() {
        return INSTANCE;
    }

    public void setType(String type) {
    }

    public void setRtcNetWorkQuality(int quality) {
    }
}
