// Stand-in for the vendor's OnRtcMemberListener: the app's listener for users going on and off the podium, with their video views.
package com.zalrerex.sdk.rtc.interfaces;

import android.view.SurfaceView;

import com.zalrerex.sdk.rtc.entity.RtcUserEntity;

public interface OnRtcMemberListener {

    void onUp(RtcUserEntity entity, SurfaceView video);

    void onDown(RtcUserEntity entity);

    void onKick(RtcUserEntity entity);

    void onOffline(RtcUserEntity entity, int reason);
}
