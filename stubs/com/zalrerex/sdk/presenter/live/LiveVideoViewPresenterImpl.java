// Stand-in for the vendor's LiveVideoViewPresenterImpl: the live video area, with the container a desktop share is shown in.
package com.zalrerex.sdk.presenter.live;

import android.view.ViewGroup;

import com.zalrerex.sdk.presenter.VideoViewPresenterImpl;

public class LiveVideoViewPresenterImpl extends VideoViewPresenterImpl {

    private final ViewGroup desktopVideoContainer;

    public LiveVideoViewPresenterImpl(ViewGroup desktopVideoContainer) {
        this.desktopVideoContainer = desktopVideoContainer;
    }

    public ViewGroup getDesktopVideoContainer() {
        return desktopVideoContainer;
    }
}
