// Stand-in for the vendor's ZalreRexLogger: the SDK's log, written to logcat.
package com.zalrerex.sdk.log;

import android.util.Log;

public class ZalreRexLogger {

    private static final String TAG = "ZalreRex";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
