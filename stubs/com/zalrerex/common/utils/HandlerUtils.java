// Stand-in for the vendor's HandlerUtils: a handler on the main thread.
package com.zalrerex.common.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {

    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
