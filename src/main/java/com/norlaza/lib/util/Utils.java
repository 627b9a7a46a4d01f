/*
 * Screen and package helpers that read everything from the context passed in.
 */
package com.norlaza.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    /**
     * Nothing to keep: every helper here is handed its own context.
     */
    public static void init(Context context) {
    }

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds instead of truncating: 10 dp at density 2.75 is 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Width of the current display in pixels, so it changes with rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 当前应用版本名，取不到时为 ""
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be unset in the package, so null is also mapped to "".
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
