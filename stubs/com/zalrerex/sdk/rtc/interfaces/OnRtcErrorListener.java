// Stand-in for the vendor's OnRtcErrorListener: the app's listener for engine errors.
package com.zalrerex.sdk.rtc.interfaces;

public interface OnRtcErrorListener {

    void onError(int code, boolean isError);
}
