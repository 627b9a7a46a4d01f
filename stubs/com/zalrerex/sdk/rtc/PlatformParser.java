// Stand-in for the vendor's PlatformParser: turns the live server's RTC commands into calls on these listeners; the stand-in server sends no commands, so no listener is called.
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

    public void setInnerMediaListener(InnerMediaListener listener) {
    }

    public void setDrawPowerListener(DrawPowerListener listener) {
    }

    public void setInnerRtcListener(InnerRtcListener listener) {
    }

    public void setInnerSignalListener(InnerSignalListener listener) {
    }

    public void release() {
    }
}
