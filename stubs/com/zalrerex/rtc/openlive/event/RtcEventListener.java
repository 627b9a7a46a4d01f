// Stand-in for the vendor's RtcEventListener: the engine events RtcEngineHandler hands to RtcController on the main thread.
package com.zalrerex.rtc.openlive.event;

public interface RtcEventListener {

    void onConnectionInterrupted();

    void onConnectionLost();

    void onError(int code);

    void onFirstLocalVideoFrame();

    void onFirstRemoteVideoDecoded(int uid);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onNetworkQuality(int quality);

    void onRejoinChannelSuccess();

    void onStreamPublish(int error);

    void onUserJoined(int uid, int elapsed);

    void onUserMuteAudio(int uid, boolean muted);

    void onUserMuteVideo(int uid, boolean muted);

    void onUserOffline(int uid, int reason);

    void onWarning(int code);
}
