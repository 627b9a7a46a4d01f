// Stand-in for the vendor's ErrorEvent: whether an engine code is an error (0 is success).
package com.zalrerex.sdk.event;

public class ErrorEvent {

    public static boolean contains(int code) {
        return code != 0;
    }
}
