// Stand-in for the vendor's MemberKickHandler: a user the teacher kicks out leaves the room.
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.presenter.BaseLiveManager;

public class MemberKickHandler implements BaseLiveManager.OnMemberKickListener {

    private final LiveRtcSdk sdk;

    public MemberKickHandler(LiveRtcSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onMemberKick() {
        sdk.release();
    }
}
