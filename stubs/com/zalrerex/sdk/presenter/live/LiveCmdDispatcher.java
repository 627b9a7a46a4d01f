// Stand-in for the vendor's LiveCmdDispatcher: how the live server's commands are to be handled (synced or not, video commands taken or not, the room mode, the desktop dispatcher); the stand-in server sends no commands, so these settings have nothing to act on.
package com.zalrerex.sdk.presenter.live;

import com.zalrerex.sdk.rtc.desktop.DesktopDispatcher;

public class LiveCmdDispatcher {

    public void setIsCmdSync(boolean cmdSync) {
    }

    public void setIsInterceptVideoCmd(boolean intercept) {
    }

    public void setModeType(String modeType) {
    }

    public void setRtcDestopDispatcher(DesktopDispatcher dispatcher) {
    }
}
