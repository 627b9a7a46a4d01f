// Stand-in for Baijiayun video player SDK BJLog: debug log, written to android.util.Log.
package com.baijiayun.videoplayer.log;

import android.util.Log;

public class BJLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
