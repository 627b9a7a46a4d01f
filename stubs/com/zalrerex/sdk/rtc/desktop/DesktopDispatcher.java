// Stand-in for the vendor's DesktopDispatcher: hands the live server's desktop-share commands to DesktopPresenter, holding them while blocked; the stand-in server sends none.
package com.zalrerex.sdk.rtc.desktop;

public class DesktopDispatcher {

    private DesktopPresenter presenter;
    private boolean blocked;

    public DesktopDispatcher(DesktopPresenter presenter, boolean blocked) {
        this.presenter = presenter;
        this.blocked = blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * Replays the commands held while blocked; none arrive here.
     */
    public void flushCache() {
    }

    public void clear() {
        presenter = null;
    }
}
