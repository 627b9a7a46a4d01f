// Stand-in for the vendor's room answer: the class's state ("start" when it is on) and the room mode ("6" is RTC).
package com.zalrerex.sdk.entity;

public class RoomInfo {

    private final String action;
    private final String modeType;

    public RoomInfo(String action, String modeType) {
        this.action = action;
        this.modeType = modeType;
    }

    public String getAction() {
        return action;
    }

    public String getModeType() {
        return modeType;
    }
}
