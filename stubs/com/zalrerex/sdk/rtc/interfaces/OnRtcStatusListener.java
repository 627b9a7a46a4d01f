// Stand-in for the vendor's OnRtcStatusListener: the RTC session opening, closing, dropping and coming back.
package com.zalrerex.sdk.rtc.interfaces;

public interface OnRtcStatusListener {

    void onOpen();

    void onClose();

    void onConnectionInterrupted();

    void onReConnectSuccess();
}
