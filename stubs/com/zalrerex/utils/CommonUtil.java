// Stand-in for the vendor's CommonUtil: the platform's HTTP user agent.
package com.zalrerex.utils;

import android.content.Context;

public class CommonUtil {

    public static String getUserAgent(Context context) {
        return System.getProperty("http.agent");
    }
}
