// Stand-in for the vendor's RtcInitDataCallback: with the room's RTC data, joins the engine to the channel, marks it ready and shows the users that waited for it.
package com.zalrerex.sdk.rtc;

import com.zalrerex.rtc.RtcEngineHandler;
import com.zalrerex.sdk.rtc.entity.RtcInfo;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;

public class RtcInitDataCallback {

    private final RtcController controller;
    private final RtcUserEntity localUser;

    public RtcInitDataCallback(RtcController controller, RtcUserEntity localUser) {
        this.controller = controller;
        this.localUser = localUser;
    }

    public void onSuccess(RtcInfo info) {
        RtcEngineHandler engineHandler = controller.engineHandler;
        if (engineHandler == null) return;
        engineHandler.init(info.getAppId());
        // Joins as audience (2); a user on the podium becomes a broadcaster when his video is made.
        engineHandler.configEngine(2);
        engineHandler.joinChannel(null, info.getChannel(), info.getUid());
        RtcController.access$6700(controller, true);
        if (localUser != null) controller.pendingUsers.add(localUser);
        RtcController.access$7200(controller);
    }
}
