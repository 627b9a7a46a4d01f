// Stand-in for the vendor's RtcDispatcher: hands the live server's RTC commands to PlatformParser; the stand-in server sends none.
package com.zalrerex.sdk.rtc.impl;

import com.zalrerex.sdk.rtc.PlatformParser;

public class RtcDispatcher {

    public RtcDispatcher(PlatformParser platformParser) {
    }

    public void setPlatformParser(PlatformParser platformParser) {
    }

    public void destroy() {
    }
}
