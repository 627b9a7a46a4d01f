// Stand-in for the vendor's LiveVideoViewPresenterImpl: the live video area, with the container a desktop share is shown in; like VideoViewPresenterImpl, none is made.
package com.zalrerex.sdk.presenter.live;

import android.view.ViewGroup;

import com.zalrerex.sdk.presenter.VideoViewPresenterImpl;

public abstract class LiveVideoViewPresenterImpl extends VideoViewPresenterImpl {

    public abstract ViewGroup getDesktopVideoContainer();
}
