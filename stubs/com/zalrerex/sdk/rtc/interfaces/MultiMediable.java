// Stand-in for the vendor's MultiMediable: the user's own audio, video and podium operations.
package com.zalrerex.sdk.rtc.interfaces;

import com.zalrerex.sdk.event.Callback;

public interface MultiMediable<T> {

    void openAudio(Callback<T> callback);

    void closeAudio(Callback<T> callback);

    void openVideo(Callback<T> callback);

    void closeVideo(Callback<T> callback);

    void down(Callback<T> callback);
}
