// Stand-in for the vendor's DrawPowerController: the teacher's draw power for a user; for the user himself it turns drawing on the whiteboard on or off and tells the app.
package com.zalrerex.sdk.rtc.drawpower;

import com.zalrerex.sdk.presenter.WhiteboardPresenterImpl;
import com.zalrerex.sdk.rtc.PlatformParser;
import com.zalrerex.sdk.rtc.RtcPresenter;
import com.zalrerex.sdk.rtc.interfaces.OnWhiteboardPowerListener;

public class DrawPowerController implements PlatformParser.DrawPowerListener {

    private final RtcPresenter rtcPresenter;
    private final WhiteboardPresenterImpl whiteboardPresenter;
    private final OnWhiteboardPowerListener powerListener;

    public DrawPowerController(RtcPresenter rtcPresenter, WhiteboardPresenterImpl whiteboardPresenter,
                               OnWhiteboardPowerListener powerListener) {
        this.rtcPresenter = rtcPresenter;
        this.whiteboardPresenter = whiteboardPresenter;
        this.powerListener = powerListener;
    }

    @Override
    public void receiveDrawPower(int xid, int drawPower, boolean isSelf) {
        rtcPresenter.updateDrawPower(xid, drawPower);
        if (!isSelf) return;
        boolean canDraw = drawPower != 0;
        if (whiteboardPresenter != null) whiteboardPresenter.setDrawEnabled(canDraw);
        if (powerListener != null) powerListener.onWhiteboardPower(canDraw);
    }
}
