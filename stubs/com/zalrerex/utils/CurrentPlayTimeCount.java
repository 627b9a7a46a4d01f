// Stand-in for the vendor's CurrentPlayTimeCount: how long the user has watched the live, counted while it runs.
package com.zalrerex.utils;

import android.os.SystemClock;

public class CurrentPlayTimeCount {

    private static final CurrentPlayTimeCount INSTANCE = new CurrentPlayTimeCount();

    private long startedAt = -1;
    private long playedMillis;

    public static CurrentPlayTimeCount getInstance() {
        return INSTANCE;
    }

    public synchronized void startCount() {
        if (startedAt < 0) startedAt = SystemClock.elapsedRealtime();
    }

    public synchronized void stopCount() {
        if (startedAt >= 0) {
            playedMillis += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    public synchronized void release() {
        startedAt = -1;
        playedMillis = 0;
    }
}
