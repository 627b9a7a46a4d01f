// Stand-in for the vendor's replay SDK (the tree names none): opens the replay of room id with its playback token and shows the class's whiteboard in the PPT area; the vendor's replay server and player are not served, so no recording plays on it.
package com.zalrerex.sdk.playback;

import android.content.Context;
import android.view.ViewGroup;

import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.presenter.WhiteboardPresenterImpl;

public class PlaybackSdk {

    private WhiteboardPresenterImpl whiteboardPresenter;

    public PlaybackSdk(Context context, ViewGroup pptView, String token, String id) {
        ZalreRexLogger.i("回放 " + id);
        whiteboardPresenter = new WhiteboardPresenterImpl(context.getApplicationContext());
        whiteboardPresenter.setPPTContainer(pptView);
    }

    public void release() {
        if (whiteboardPresenter != null) {
            whiteboardPresenter.clear();
            whiteboardPresenter = null;
        }
    }
}
