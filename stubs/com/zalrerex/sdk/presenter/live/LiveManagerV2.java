// Stand-in for the vendor's LiveManagerV2: the manager of a live room with its video, whiteboard and command dispatchers, set up from the room the server hands back.
package com.zalrerex.sdk.presenter.live;

import android.content.Context;

import com.zalrerex.sdk.entity.LiveData;
import com.zalrerex.sdk.entity.RoomInfo;
import com.zalrerex.sdk.event.LiveOperatorsDispatcher;
import com.zalrerex.sdk.presenter.BaseDispatcher;
import com.zalrerex.sdk.presenter.BaseLiveManager;
import com.zalrerex.sdk.presenter.ChatDispatcher;
import com.zalrerex.sdk.presenter.VideoDispatcher;
import com.zalrerex.sdk.presenter.WhiteboardDispatcher;

public class LiveManagerV2 extends BaseLiveManager {

    protected String serviceType;
    protected RoomInfo roomInfo;
    protected LiveData liveInfo;
    protected VideoDispatcher videoViewPresenter;
    protected WhiteboardDispatcher whiteboardPresenter;
    protected BaseDispatcher questionDispatcher;
    protected BaseDispatcher voteDispatcher;
    protected BaseDispatcher lotteryDispatcher;
    protected BaseDispatcher socketDispatcher;
    protected BaseDispatcher broadcastDispatcher;

    public LiveManagerV2(Context context) {
        super(context);
    }

    @Override
    public void init(WhiteboardDispatcher whiteboardDispatcher, VideoDispatcher videoDispatcher,
                     LiveOperatorsDispatcher operatorsDispatcher) {
        super.init(whiteboardDispatcher, videoDispatcher, operatorsDispatcher);
        whiteboardPresenter = whiteboardDispatcher;
        videoViewPresenter = videoDispatcher;
        chatDispatcher = new ChatDispatcher();
        questionDispatcher = new BaseDispatcher();
        voteDispatcher = new BaseDispatcher();
        lotteryDispatcher = new BaseDispatcher();
        socketDispatcher = new BaseDispatcher();
        broadcastDispatcher = new BaseDispatcher();
    }

    @Override
    protected void onRoomInitialized() {
        serviceType = token;
        roomInfo = initialResponse;
        liveInfo = liveData;
        onLiveInit();
        if (initListener != null) initListener.onInitSuccess();
        postInit();
    }

    protected void onLiveInit() {
    }
}
