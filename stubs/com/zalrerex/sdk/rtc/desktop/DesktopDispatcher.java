// Stand-in for the vendor's DesktopDispatcher: hands the live server's desktop-share commands to DesktopPresenter, holding them while blocked; the stand-in server sends none, so there is nothing to hand on or hold.
package com.zalrerex.sdk.rtc.desktop;

public class DesktopDispatcher {

    public DesktopDispatcher(DesktopPresenter presenter, boolean blocked) {
    }

    public void setBlocked(boolean blocked) {
    }

    public void flushCache() {
    }

    public void clear() {
    }
}
