// Stand-in for the vendor's DesktopPresenter: shows the teacher's desktop share in its container when the live server says so; the stand-in server starts no share, so none is shown.
package com.zalrerex.sdk.rtc.desktop;

import android.view.ViewGroup;

import com.zalrerex.sdk.rtc.RtcController;

public class DesktopPresenter {

    public interface DesktopModeChangeListener {
        void startRtcDesktop();

        void stopRtcDesktop();

        void videoModeSwitchSuccess();
    }

    private DesktopModeChangeListener modeChangeListener;

    public DesktopPresenter(ViewGroup videoContainer, RtcController controller) {
    }

    public void setVideoContainer(ViewGroup videoContainer) {
    }

    public void setDesktopModeChangeListener(DesktopModeChangeListener listener) {
        modeChangeListener = listener;
    }

    public boolean isStartedRtcDesktop() {
        return false;
    }

    public void stopRtcDesktop() {
    }

    public void changeVideoMode(int mode, long delayMillis) {
        if (modeChangeListener != null) modeChangeListener.videoModeSwitchSuccess();
    }

    public void clear() {
    }

    public void release() {
        modeChangeListener = null;
    }
}
