// Stand-in for the vendor's LiveCmdDispatcher: how the live server's commands are to be handled (synced or not, video commands taken or not, the room mode, the desktop dispatcher); the stand-in server sends no commands.
package com.zalrerex.sdk.presenter.live;

import com.zalrerex.sdk.rtc.desktop.DesktopDispatcher;

public class LiveCmdDispatcher {

    private boolean cmdSync = true;
    private boolean interceptVideoCmd;
    private String modeType;
    private DesktopDispatcher desktopDispatcher;

    public void setIsCmdSync(boolean cmdSync) {
        this.cmdSync = cmdSync;
    }

    public void setIsInterceptVideoCmd(boolean intercept) {
        this.interceptVideoCmd = intercept;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public void setRtcDestopDispatcher(DesktopDispatcher dispatcher) {
        this.desktopDispatcher = dispatcher;
    }
}
