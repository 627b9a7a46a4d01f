// Stand-in for the vendor's MemberForceoutHandler: what LiveRtcSdk does when the user is forced offline (signed in elsewhere); the stand-in server forces no one out.
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.presenter.BaseLiveManager;

public class MemberForceoutHandler implements BaseLiveManager.OnMemberForceoutListener {

    public MemberForceoutHandler(LiveRtcSdk sdk) {
    }
}
