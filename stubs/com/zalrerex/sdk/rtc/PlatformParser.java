// Stand-in for the vendor's PlatformParser: turns the live server's RTC commands into calls on these listeners; the stand-in server sends no commands.
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.rtc.entity.RtcUserEntity;

public class PlatformParser {

    public interface DrawPowerListener {
        void receiveDrawPower(int xid, int toAll, boolean isSelf);
    }

    public interface InnerRtcListener {
        void onUp(boolean isSelf, RtcUserEntity entity);

        void onDown(boolean isSelf, RtcUserEntity entity);

        void onKicked(boolean isSelf, RtcUserEntity entity);
    }

    public interface InnerMediaListener {
        void onOpenAudio(int uid, boolean isSelf, int status);

        void onCloseAudio(int uid, boolean isSelf, int status);

        void onOpenVideo(int uid, boolean isSelf, int status);

        void onCloseVideo(int uid, boolean isSelf, int status);
    }

    public interface InnerSignalListener {
    }

    private InnerMediaListener mediaListener;
    private DrawPowerListener drawPowerListener;
    private InnerRtcListener rtcListener;
    private InnerSignalListener signalListener;

    public void setInnerMediaListener(InnerMediaListener listener) {
        mediaListener = listener;
    }

    public void setDrawPowerListener(DrawPowerListener listener) {
        drawPowerListener = listener;
    }

    public void setInnerRtcListener(InnerRtcListener listener) {
        rtcListener = listener;
    }

    public void setInnerSignalListener(InnerSignalListener listener) {
        signalListener = listener;
    }

    public void release() {
        mediaListener = null;
        drawPowerListener = null;
        rtcListener = null;
        signalListener = null;
    }
}
