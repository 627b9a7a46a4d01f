// Stand-in for the vendor's DesktopPresenter: shows the teacher's desktop share (the RTC stream of uid 2) in its container.
package com.zalrerex.sdk.rtc.desktop;

import android.view.View;
import android.view.ViewGroup;

import com.zalrerex.sdk.rtc.RtcController;

public class DesktopPresenter {

    public interface DesktopModeChangeListener {
        void startRtcDesktop();

        void stopRtcDesktop();

        void videoModeSwitchSuccess();
    }

    private ViewGroup videoContainer;
    private RtcController controller;
    private DesktopModeChangeListener modeChangeListener;
    private View desktopView;

    public DesktopPresenter(ViewGroup videoContainer, RtcController controller) {
        this.videoContainer = videoContainer;
        this.controller = controller;
    }

    public void setVideoContainer(ViewGroup videoContainer) {
        this.videoContainer = videoContainer;
    }

    public void setDesktopModeChangeListener(DesktopModeChangeListener listener) {
        modeChangeListener = listener;
    }

    /**
     * Run for the live server's desktop-share command.
     */
    public void startRtcDesktop() {
        if (desktopView != null || videoContainer == null || controller == null) return;
        desktopView = controller.createDesktopVideo();
        if (desktopView == null) return;
        videoContainer.addView(desktopView);
        if (modeChangeListener != null) modeChangeListener.startRtcDesktop();
    }

    public boolean isStartedRtcDesktop() {
        return desktopView != null;
    }

    public void stopRtcDesktop() {
        if (desktopView == null) return;
        if (videoContainer != null) videoContainer.removeView(desktopView);
        desktopView = null;
    }

    public void changeVideoMode(int mode, long delayMillis) {
        if (modeChangeListener != null) modeChangeListener.videoModeSwitchSuccess();
    }

    public void clear() {
        stopRtcDesktop();
    }

    public void release() {
        clear();
        modeChangeListener = null;
        controller = null;
        videoContainer = null;
    }
}
