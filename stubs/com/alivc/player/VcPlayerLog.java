// Stand-in for Aliyun player SDK VcPlayerLog: the player's log, written to android.util.Log.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
