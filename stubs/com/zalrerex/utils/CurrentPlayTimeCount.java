// Stand-in for the vendor's CurrentPlayTimeCount: how long the user has watched the live goes to the vendor's statistics server, which is not served, so nothing is counted.
package com.zalrerex.utils;

public class CurrentPlayTimeCount {

    private static final CurrentPlayTimeCount INSTANCE = new CurrentPlayTimeCount();

    public static CurrentPlayTimeCount getInstance() {
        return INSTANCE;
    }

    public void startCount() {
    }

    public void stopCount() {
    }

    public void release() {
    }
}
