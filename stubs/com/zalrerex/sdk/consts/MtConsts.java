// Stand-in for the vendor's MtConsts: the channel the room runs on.
package com.zalrerex.sdk.consts;

public class MtConsts {
    public static final String RTC = "rtc";
    public static String CHANNEL;
}
