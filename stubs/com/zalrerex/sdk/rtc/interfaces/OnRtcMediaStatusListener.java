// Stand-in for the vendor's OnRtcMediaStatusListener: the app's listener for podium users' audio and video changes.
package com.zalrerex.sdk.rtc.interfaces;

import com.zalrerex.sdk.rtc.entity.RtcUserEntity;

public interface OnRtcMediaStatusListener {

    void onAudioOpen(RtcUserEntity entity);

    void onAudioClose(RtcUserEntity entity);

    void onVideoOpen(RtcUserEntity entity);

    void onVideoClose(RtcUserEntity entity);
}
