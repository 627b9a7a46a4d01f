/*
 * Exposes the RTC operator to SDK users while RtcOperatorImpl itself stays internal.
 * RtcPresenter.init wraps its operator in one proxy, and each call here is forwarded unchanged.
 * When the delegate is null, each call returns at once without touching the callback, so the
 * caller gets neither success nor failure.
 */
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.interfaces.IRtcOperator;
import com.zalrerex.sdk.rtc.interfaces.MultiMediable;

/**
 * 提供给用户使用的rtcOperatorImpl 代理层
 * 作为对外提供的类，只提供rtcOperator开放方法的抽象，并自己实现接口
 * 真正的rtcOperator的实现作为内部实现，外界不可访问
 */
public class RtcOperatorProxy implements IRtcOperator<String>, MultiMediable<RtcUserEntity> {

    /**
     * Set only in the constructor; nothing in this class replaces it.
     */
    private RtcOperatorImpl delegate;

    public RtcOperatorProxy(RtcOperatorImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void adjustPlaybackSignalVolume(int val) {
        if (delegate == null)
            return;
        delegate.adjustPlaybackSignalVolume(val);
    }

    @Override
    public void apply(Callback<String> callback) {
        if (delegate == null)
            return;
        delegate.apply(callback);
    }

    @Override
    public void cancel(Callback<String> callback) {
        if (delegate == null)
            return;
        delegate.cancel(callback);
    }

    @Override
    public void closeAudio(Callback<RtcUserEntity> callback) {
        if (delegate == null)
            return;
        delegate.closeAudio(callback);
    }

    @Override
    public void closeVideo(Callback<RtcUserEntity> callback) {
        if (delegate == null)
            return;
        delegate.closeVideo(callback);
    }

    @Override
    public void down(Callback<RtcUserEntity> callback) {
        if (delegate == null)
            return;
        delegate.down(callback);
    }

    @Override
    public void openAudio(Callback<RtcUserEntity> callback) {
        if (delegate == null)
            return;
        delegate.openAudio(callback);
    }

    @Override
    public void openVideo(Callback<RtcUserEntity> callback) {
        if (delegate == null)
            return;
        delegate.openVideo(callback);
    }


    public void swapVideo() {
        if (delegate == null)
            return;
        delegate.swapVideo();
    }
}
