// Stand-in for the vendor's MemberForceoutHandler: a user forced offline (signed in elsewhere) leaves the room.
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.presenter.BaseLiveManager;

public class MemberForceoutHandler implements BaseLiveManager.OnMemberForceoutListener {

    private final LiveRtcSdk sdk;

    public MemberForceoutHandler(LiveRtcSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onMemberForceout() {
        sdk.release();
    }
}
