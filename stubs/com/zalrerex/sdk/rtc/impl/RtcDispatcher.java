// Stand-in for the vendor's RtcDispatcher: hands the live server's RTC commands to PlatformParser; the stand-in server sends none.
package com.zalrerex.sdk.rtc.impl;

import com.zalrerex.sdk.rtc.PlatformParser;

public class RtcDispatcher {

    private PlatformParser platformParser;

    public RtcDispatcher(PlatformParser platformParser) {
        this.platformParser = platformParser;
    }

    public void setPlatformParser(PlatformParser platformParser) {
        this.platformParser = platformParser;
    }

    public void destroy() {
        platformParser = null;
    }
}
