// Stand-in for the vendor's OnWhiteboardPowerListener: the app's listener for the user's draw power on the whiteboard.
package com.zalrerex.sdk.rtc.interfaces;

public interface OnWhiteboardPowerListener {

    void onWhiteboardPower(boolean canDraw);
}
