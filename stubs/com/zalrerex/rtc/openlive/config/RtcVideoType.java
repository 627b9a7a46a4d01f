// Stand-in for the vendor's RtcVideoType: which side a video view is set up for.
package com.zalrerex.rtc.openlive.config;

public class RtcVideoType {
    public static final int VIDEO_LOCAL = 1;
    public static final int VIDEO_REMOTE = 2;
}
