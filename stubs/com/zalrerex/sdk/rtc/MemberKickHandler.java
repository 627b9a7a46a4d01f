// Stand-in for the vendor's MemberKickHandler: what LiveRtcSdk does when the teacher kicks the user out; the stand-in server kicks no one.
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.presenter.BaseLiveManager;

public class MemberKickHandler implements BaseLiveManager.OnMemberKickListener {

    public MemberKickHandler(LiveRtcSdk sdk) {
    }
}
