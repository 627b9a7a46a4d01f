// Stand-in for the vendor's RtcOperatorsDispatcher: hands the live's start and stop to LiveRtcSdk.
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.LiveOperatorsDispatcher;

public class RtcOperatorsDispatcher extends LiveOperatorsDispatcher {

    private final LiveRtcSdk sdk;

    public RtcOperatorsDispatcher(LiveRtcSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onLiveStart() {
        LiveRtcSdk.access$7800(sdk);
    }

    @Override
    public void onLiveStop() {
        LiveRtcSdk.access$7900(sdk);
    }
}
