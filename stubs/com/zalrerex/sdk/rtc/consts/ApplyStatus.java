// Stand-in for the vendor's ApplyStatus: the podium request states as the server names them, and their numbers (0 none, 1 applied, 2 on the podium).
package com.zalrerex.sdk.rtc.consts;

public class ApplyStatus {
    public static final String APPLY = "apply";
    public static final String UP = "up";
    public static final String CANCEL = "cancel";

    public static int parse(String status) {
        if (APPLY.equals(status)) return 1;
        if (UP.equals(status)) return 2;
        return 0;
    }
}
