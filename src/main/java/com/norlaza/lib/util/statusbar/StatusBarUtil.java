/*
 * Sets the status bar colour and icon tone of an activity's window. The colour needs API 21 and
 * the dark icons need API 23.
 */
package com.norlaza.lib.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * @param useThemeStatusBarColor   true: keep the theme's status bar colour; false: white, like
     *                                 the title bar
     * @param withoutUseStatusBarColor true: keep the icon colour; false: dark status bar icons
     *                                 (API 23+)
     */
    public static void setStatusBar(Activity activity, boolean useThemeStatusBarColor, boolean withoutUseStatusBarColor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        if (!useThemeStatusBarColor) {
            // setStatusBarColor takes effect only when the window draws the system bar background
            // and the status bar is not translucent, hence both flag changes first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        }
        if (!withoutUseStatusBarColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // OR-ing keeps the other UI flags already set on the decor view.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
