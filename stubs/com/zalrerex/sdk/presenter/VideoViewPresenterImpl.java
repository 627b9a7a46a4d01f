// Stand-in for the vendor's VideoViewPresenterImpl: the video area that plays the teacher's camera or desktop stream; the vendor's stream player is not served, so there is nothing to play.
package com.zalrerex.sdk.presenter;

public class VideoViewPresenterImpl extends VideoDispatcher {

    public interface VideoChangeListener {
        void onVideoModeChanged();
    }

    public VideoChangeListener videoChangeListener;

    public void videoModeChange(int fromMode, int toMode) {
    }

    @Override
    public void cameraVideoStart(String videoCmd) {
    }

    @Override
    public void cameraVideoStop() {
    }

    @Override
    public void openCamera() {
    }

    @Override
    public void startShareDesktopVideo(String videoCmd) {
    }
}
