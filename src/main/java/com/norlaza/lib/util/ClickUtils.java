/*
 * Debounces clicks with one static timestamp shared by every caller, so a click on any view
 * throttles all the others.
 */
package com.norlaza.lib.util;

public class ClickUtils {

    // 两次点击间隔不能少于1000ms
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Starts at 0, so the first call always passes.
     */
    private static long lastClickTime;

    /**
     * True when called again within 1000 ms of the last accepted click; only accepted clicks reset
     * the time.
     */
    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }
}
