// Stand-in for the vendor's room answer: the class's state ("start" when it is on), the room mode ("6" is RTC) and the user's id in the room.
package com.zalrerex.sdk.entity;

public class RoomInfo {

    private final String action;
    private final String modeType;
    private final String xid;

    public RoomInfo(String action, String modeType, String xid) {
        this.action = action;
        this.modeType = modeType;
        this.xid = xid;
    }

    public String getAction() {
        return action;
    }

    public String getModeType() {
        return modeType;
    }

    public String getXid() {
        return xid;
    }
}
