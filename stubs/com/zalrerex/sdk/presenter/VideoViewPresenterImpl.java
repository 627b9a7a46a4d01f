// Stand-in for the vendor's VideoViewPresenterImpl: the video area that plays the teacher's camera or desktop stream. LiveRtcSdk hands the manager no video area, so none is made; only the type and what the manager calls on it are named.
package com.zalrerex.sdk.presenter;

public abstract class VideoViewPresenterImpl extends VideoDispatcher {

    public interface VideoChangeListener {
        void onVideoModeChanged();
    }

    public VideoChangeListener videoChangeListener;

    public abstract void videoModeChange(int fromMode, int toMode);
}
