// Stand-in for the vendor's BaseLiveManager: enters the room for the access token, then connects the live socket and starts the class. The vendor's room server is not served: the room it hands back is a live class in RTC mode, with its RTC open and no one on the podium.
package com.zalrerex.sdk.presenter;

import android.content.Context;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.entity.LiveData;
import com.zalrerex.sdk.entity.RoomInfo;
import com.zalrerex.sdk.event.LiveOperatorsDispatcher;
import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.presenter.live.LiveCmdDispatcher;
import com.zalrerex.sdk.rtc.entity.UserCameraInfo;
import com.zalrerex.sdk.socket.SocketManager;

public abstract class BaseLiveManager {

    public interface OnInitListener {
        void onInitSuccess();
    }

    /**
     * Kick and force-out commands come from the vendor's live server; the stand-in server sends
     * none, so these listeners are never called on.
     */
    public interface OnMemberKickListener {
    }

    public interface OnMemberForceoutListener {
    }

    protected Context context;
    protected String token;
    protected boolean isReload;
    protected String liveAction;
    protected RoomInfo initialResponse;
    protected LiveData liveData;
    protected OnInitListener initListener;
    protected WhiteboardDispatcher whiteboardDispatcher;
    protected LiveOperatorsDispatcher liveCallback;
    protected LiveCmdDispatcher liveCmdDispatcher;
    protected ChatDispatcher chatDispatcher;

    public BaseLiveManager(Context context) {
        this.context = context;
    }

    public void init(WhiteboardDispatcher whiteboardDispatcher, VideoDispatcher videoDispatcher,
                     LiveOperatorsDispatcher operatorsDispatcher) {
        this.whiteboardDispatcher = whiteboardDispatcher;
        this.liveCallback = operatorsDispatcher;
        liveCmdDispatcher = new LiveCmdDispatcher();
    }

    public void setOnMemberKickListener(OnMemberKickListener listener) {
    }

    public void setOnMemberForceoutListener(OnMemberForceoutListener listener) {
    }

    /**
     * Asks the room server for the room this token opens and sets the manager up with it.
     */
    public void enterRoom(String token, OnInitListener listener) {
        this.token = token;
        this.initListener = listener;
        // The user's id in the room is the server's; this stand-in takes it from the token, so the
        // same token is the same user.
        String xid = String.valueOf(token.hashCode() & Integer.MAX_VALUE);
        initialResponse = new RoomInfo("start", "6");
        liveData = new LiveData(new UserCameraInfo("start"));
        MtConfig.xid = xid;
        try {
            onRoomInitialized();
        } catch (IllegalAccessException e) {
            ZalreRexLogger.e("room init failed: " + e);
        }
    }

    public void reload(String token, OnInitListener listener) {
        isReload = true;
        enterRoom(token, listener);
    }

    protected abstract void onRoomInitialized() throws IllegalAccessException;

    /**
     * Run by the subclass once the room is set up: connects the live socket and starts the class
     * if it is on.
     */
    protected void postInit() {
        SocketManager.getInstance().connect(token);
        if (initialResponse != null && "start".equals(initialResponse.getAction())) {
            liveStart();
        }
    }

    public void liveStart() {
        if (liveCallback != null) liveCallback.onLiveStart();
    }

    public void liveStop() {
        if (liveCallback != null) liveCallback.onLiveStop();
    }

    public void reset() {
        SocketManager.getInstance().disconnect();
        initialResponse = null;
        liveData = null;
        liveAction = null;
    }

    public void release() {
        SocketManager.getInstance().disconnect();
        SocketManager.getInstance().off();
        initialResponse = null;
        liveData = null;
        liveAction = null;
        liveCallback = null;
        initListener = null;
    }
}
