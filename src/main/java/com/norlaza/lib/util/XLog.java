/*
 * Log helpers gated by one public static flag; nothing is logged until a caller sets isDebug to
 * true.
 */
package com.norlaza.lib.util;

import android.util.Log;

/**
 * 日志工具类：isDebug 为 false 时不输出
 */
public class XLog {

    private static final String TAG = "XLog";

    public static boolean isDebug = false;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            // String.valueOf turns a null msg into "null" before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
