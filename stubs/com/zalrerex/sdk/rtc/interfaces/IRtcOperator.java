// Stand-in for the vendor's IRtcOperator: the podium requests and playback volume the app can use.
package com.zalrerex.sdk.rtc.interfaces;

import com.zalrerex.sdk.event.Callback;

public interface IRtcOperator<T> {

    void adjustPlaybackSignalVolume(int val);

    void apply(Callback<T> callback);

    void cancel(Callback<T> callback);
}
