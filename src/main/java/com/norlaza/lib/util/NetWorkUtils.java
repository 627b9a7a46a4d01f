/*
 * Checks connectivity through the application context held by BaseApplication, which must be set
 * before the first call.
 */
package com.norlaza.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norlaza.lib.BaseApplication;

public class NetWorkUtils {

    /**
     * 是否有可用网络（需要 ACCESS_NETWORK_STATE 权限）
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
