// Stand-in for the vendor's VideoModeType: what the room's video shows.
package com.zalrerex.sdk.module;

public class VideoModeType {
    public static final int CAMERA_MODE = 1;
    public static final int DESKTOP_MODE = 2;
    public static final int RTC_MODE = 3;
}
