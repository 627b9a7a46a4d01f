// Stand-in for the vendor's RtcOperatorImpl: the user's own RTC operations. Media switches go to RtcPresenter and so to the engine; podium requests go to the live server, whose stand-in takes them.
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.rtc.consts.ApplyStatus;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;

public class RtcOperatorImpl {

    public interface RtcEventListener2 {
        void adjustPlaybackSignalVolume(int val);

        RtcUserEntity onSwitchAudio(boolean open);

        RtcUserEntity onSwitchVideo(boolean open);

        void onSwapVideo();

        RtcUserEntity onDown();
    }

    private RtcEventListener2 listener;

    public void setRtcEventListener(RtcEventListener2 listener) {
        this.listener = listener;
    }

    public void adjustPlaybackSignalVolume(int val) {
        if (listener != null) listener.adjustPlaybackSignalVolume(val);
    }

    public void apply(Callback<String> callback) {
        RtcInfoRepository.getInstance().setUserApplyStatus(ApplyStatus.parse(ApplyStatus.APPLY));
        if (callback != null) callback.success(ApplyStatus.APPLY);
    }

    public void cancel(Callback<String> callback) {
        RtcInfoRepository.getInstance().setUserApplyStatus(ApplyStatus.parse(ApplyStatus.CANCEL));
        if (callback != null) callback.success(ApplyStatus.CANCEL);
    }

    public void openAudio(Callback<RtcUserEntity> callback) {
        answer(callback, listener == null ? null : listener.onSwitchAudio(true));
    }

    public void closeAudio(Callback<RtcUserEntity> callback) {
        answer(callback, listener == null ? null : listener.onSwitchAudio(false));
    }

    public void openVideo(Callback<RtcUserEntity> callback) {
        answer(callback, listener == null ? null : listener.onSwitchVideo(true));
    }

    public void closeVideo(Callback<RtcUserEntity> callback) {
        answer(callback, listener == null ? null : listener.onSwitchVideo(false));
    }

    public void down(Callback<RtcUserEntity> callback) {
        answer(callback, listener == null ? null : listener.onDown());
    }

    public void swapVideo() {
        if (listener != null) listener.onSwapVideo();
    }

    public void release() {
        listener = null;
    }

    /**
     * No user entity means the user is not on the podium.
     */
    private static void answer(Callback<RtcUserEntity> callback, RtcUserEntity entity) {
        if (callback == null) return;
        if (entity != null) {
            callback.success(entity);
        } else {
            callback.failed("not on the podium");
        }
    }
}
