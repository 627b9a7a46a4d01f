/*
 * Drives the RTC side of a live room on top of BaseLiveManager. Once the room data is loaded,
 * onRoomInitialized builds an RtcPresenter from the user's camera info and registers this class as
 * its join, status and draw-power callbacks. liveStart then opens or closes the stream according
 * to the camera status and connects RTC, while liveStop, reset and release tear things down at
 * different depths. Status events are relayed to the listener ListenerManager holds under key
 * 4112, and awards from AwardDispatcher go to the one under 4103. Automatic applying to go up is
 * attempted both on the socket's custom:connect:success event and on channel join, so whichever of
 * the two happens last finds the other already satisfied.
 */
package com.zalrerex.sdk.rtc;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.consts.MtConsts;
import com.zalrerex.sdk.event.ListenerManager;
import com.zalrerex.sdk.event.LiveOperatorsDispatcher;
import com.zalrerex.sdk.http.QualityStatistical;
import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.presenter.BaseLiveManager;
import com.zalrerex.sdk.presenter.VideoDispatcher;
import com.zalrerex.sdk.presenter.WhiteboardDispatcher;
import com.zalrerex.sdk.presenter.WhiteboardPresenterImpl;
import com.zalrerex.sdk.rtc.drawpower.DrawPowerController;
import com.zalrerex.sdk.rtc.entity.AwardEntity;
import com.zalrerex.sdk.rtc.entity.RtcInfo;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.entity.UserCameraInfo;
import com.zalrerex.sdk.rtc.impl.AwardDispatcher;
import com.zalrerex.sdk.rtc.interfaces.OnAwardListener;
import com.zalrerex.sdk.rtc.interfaces.OnRtcStatusListener;
import com.zalrerex.sdk.rtc.interfaces.OnWhiteboardPowerListener;
import com.zalrerex.sdk.socket.SocketManager;
import com.zalrerex.utils.checkNetUtil.CheckNetSpeed;

import io.socket.emitter.Emitter;

/**
 * Rtc业务逻辑类
 */
public class LiveRtcManager extends BaseLiveManager implements RtcController.RtcJoinAndFirstFrameListener,
        AwardDispatcher.OnInnerAwardListener, OnRtcStatusListener {

    /**
     * Created only in onRoomInitialized when the room has camera info, so it stays null otherwise;
     * liveStart, liveStop, release and reset check it before use.
     */
    private RtcPresenter rtcPresenter;
    /**
     * Stored here until onRoomInitialized hands it to the presenter, so setDesktopViewContainer
     * has to be called before the room is initialized; release drops it.
     */
    private ViewGroup desktopContainer;
    /**
     * Read from liveData in onRoomInitialized and again in liveStart. autoApplyUp does nothing
     * while it is null, and reset sets it back to null.
     */
    private UserCameraInfo cameraInfo;
    /**
     * Fetched once by key 4112 during room initialization. The relay callbacks below return early
     * while it is null, which is the case before initialization and after release.
     */
    private OnRtcStatusListener onRtcStatusListener;
    private OnWhiteboardPowerListener onWhiteboardPowerListener;
    /**
     * Built in init with this manager as its listener, so awards arrive in receive; release
     * destroys it.
     */
    private AwardDispatcher awardDispatcher;

    public LiveRtcManager(Context context) {
        super(context);
    }

    @Override
    public void init(WhiteboardDispatcher pptDispatcher, VideoDispatcher videoDispatcher,
                     LiveOperatorsDispatcher operatorsDispatcher) {
        super.init(pptDispatcher, videoDispatcher, operatorsDispatcher);

        // Each time the socket reports custom:connect:success, autoApplyUp is retried. This covers
        // a socket that connects after the RTC channel has already been joined.
        SocketManager.getInstance().on("custom:connect:success", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                autoApplyUp();
            }
        });
        awardDispatcher = new AwardDispatcher();
        awardDispatcher.setAwardListener(this);
    }

    @Override
    protected final void onRoomInitialized() throws IllegalAccessException {
        // liveAction comes from the initial response and is later compared with start in
        // autoApplyUp.
        if (initialResponse != null) {
            liveAction = initialResponse.getAction();
        }
        if (liveCmdDispatcher != null) {
            // Command sync is turned off and video commands are intercepted for RTC rooms;
            // liveStart sets both flags again.
            liveCmdDispatcher.setIsCmdSync(false);
            liveCmdDispatcher.setIsInterceptVideoCmd(true);
            CheckNetSpeed.getInstance().setType("5");
        }

        // Global config is switched to the RTC channel before the presenter is built.
        MtConfig.ctype = 14;
        MtConsts.CHANNEL = MtConsts.RTC;
        cameraInfo = liveData.getUserCameraInfo();

        //初始化RTCPresenter
        if (cameraInfo != null) {
            // Without camera info no presenter exists, and the lifecycle methods below skip it.
            rtcPresenter = new RtcPresenter();
            rtcPresenter.init(context, token, cameraInfo, false);
            rtcPresenter.setDesktopVideoContainer(desktopContainer);
            rtcPresenter.setLiveCmdDispatcher(liveCmdDispatcher);
            rtcPresenter.setOnRtcJoinAndFirstFrameListener(this);
            rtcPresenter.setOnRtcStatusListener(this);

            // Listeners are looked up by key only at this point, so a listener registered with
            // ListenerManager after room initialization is not seen by these relays.
            onRtcStatusListener = (OnRtcStatusListener) ListenerManager.getInstance().getListener(4112);
            onWhiteboardPowerListener = (OnWhiteboardPowerListener) ListenerManager.getInstance()
                    .getListener(4101);

            // Draw-power changes go to a DrawPowerController that links the presenter, the
            // whiteboard and the draw-power listener. The cast requires the whiteboard dispatcher
            // passed to init to be a WhiteboardPresenterImpl.
            rtcPresenter.setOnInnerDrawPowerListener(new DrawPowerController(rtcPresenter, (WhiteboardPresenterImpl) whiteboardDispatcher,
                    onWhiteboardPowerListener));
        }

        if (initListener != null) {
            initListener.onInitSuccess();
        }

        postInit();

        // On a reload the chat list is not dispatched again.
        if (!isReload && chatDispatcher != null) {
            chatDispatcher.dispatchChatList(liveData.getChatList());
        }
    }

    /**
     * 用户自动申请上讲台
     */
    synchronized final void autoApplyUp() {
        // Synchronized because both the socket event and the channel-join callback call it. All
        // four conditions must hold: camera info exists, its auto-up flag is 1, the live action is
        // start and the socket is connected.
        if (cameraInfo != null && cameraInfo.getAutoUp() == 1 && "start".equals(liveAction)
                && SocketManager.getInstance().connected()) {
            // Users already up are skipped, and so are users whose apply status is 2, the value
            // RtcController.createLocalVideo stores. This keeps a second trigger from applying
            // twice.
            if (!cameraInfo.isCurrentUserUp() && RtcInfoRepository.getInstance().getUserApplyStatus() != 2) {
                ZalreRexLogger.i("自动申请上讲台");
                RtcOperatorProxy proxy = getRtcOperatorProxy();
                if (proxy != null) {
                    proxy.apply(null);
                }
            }
        }
    }

    public void setDesktopViewContainer(ViewGroup container) {
        this.desktopContainer = container;
    }

    /**
     * Delegates to the presenter, which exists only after onRoomInitialized found camera info.
     */
    public RtcOperatorProxy getRtcOperatorProxy() {
        return rtcPresenter.getRtcOperatorProxy();
    }

    /**
     * 是否在UI层处理蓝牙遥控器事件
     *
     * @param support true 在UI层处理
     */
    public void setIsSupportRemoteBluetooth(boolean support) {

    }

    @Override
    public void liveStart() {
        super.liveStart();

        if (liveData != null && liveData.getUserCameraInfo() != null) {
            // Camera info is read again here because reset clears it between sessions.
            cameraInfo = liveData.getUserCameraInfo();
            String status = cameraInfo.getStatus();
            // The auto-up flag is copied into the shared RtcInfoRepository.
            RtcInfoRepository.getInstance().setAutoUp(cameraInfo.getAutoUp());

            // A status of start or up opens the stream and stop closes it. Any other value,
            // including empty, leaves the presenter as it is.
            if (!TextUtils.isEmpty(status) && ("start".equals(status) || "up".equals(status))) {//如果打开视频推流
                if (rtcPresenter != null) {
                    rtcPresenter.onOpen();
                }
            } else if ("stop".equals(status)) {
                if (rtcPresenter != null) {
                    rtcPresenter.onClose();
                }
            }

            // Like the calls around it, this checks rtcPresenter for null. It also
            // parses MtConfig.xid as an int.
            if (cameraInfo.getDrawPower() != 0 && rtcPresenter != null) {
                rtcPresenter.receiveDrawPower(Integer.parseInt(MtConfig.xid), cameraInfo.getDrawPower(), true);
            }

            liveCmdDispatcher.setIsCmdSync(false);
            liveCmdDispatcher.setIsInterceptVideoCmd(true);

            // The local user's entry is looked up by MtConfig.xid parsed as an int, so xid must be
            // numeric. A null result is passed on to connectRtc unchanged.
            RtcUserEntity localUserEntity = cameraInfo == null ? null : cameraInfo.getUpUserEntity(Integer.parseInt(MtConfig.xid));
            if (rtcPresenter != null) {
                rtcPresenter.connectRtc(localUserEntity);
            }
        }
    }

    @Override
    public void liveStop() {
        super.liveStop();
        if (cameraInfo != null) {
            // Clears the cached camera state before the RTC connection is torn down.
            cameraInfo.clear();
        }
        // Skipped when no camera info created rtcPresenter.
        if (rtcPresenter != null) {
            rtcPresenter.disConnectRtc();
            rtcPresenter.clear();
        }
    }

    @Override
    public void onJoinChannelSuccess() {
        // Starts quality statistics with the same arguments used on reconnection, then retries
        // automatic applying now that the channel is joined.
        QualityStatistical.getInstance().startSendStatistical("", 1);

        autoApplyUp();
    }

    /**
     * 重连成功回调
     */
    @Override
    public void onReConnectSuccess() {
        QualityStatistical.getInstance().startSendStatistical("", 1);
        if (onRtcStatusListener == null) return;
        onRtcStatusListener.onReConnectSuccess();
    }

    /**
     * 连接中断回调
     */
    @Override
    public void onConnectionInterrupted() {
        // The statistics report is sent even when no status listener is registered.
        QualityStatistical.getInstance().startSendStatistical("", 5);

        if (onRtcStatusListener == null) return;
        onRtcStatusListener.onConnectionInterrupted();
    }

    /**
     * 开始
     */
    @Override
    public void onOpen() {
        if (onRtcStatusListener == null) return;
        onRtcStatusListener.onOpen();
    }

    /**
     * 关闭
     */
    @Override
    public void onClose() {
        if (onRtcStatusListener == null) return;
        onRtcStatusListener.onClose();
    }

    /**
     * 桌面共享流正常
     */
    @Override
    public void onDesktopSuccess() {

    }

    /**
     * 收到奖励回调
     *
     * @param awardEntity 奖励对象
     */
    @Override
    public void receive(AwardEntity awardEntity) {
        // Unlike the status listener cached at initialization, the award listener is looked up for
        // every award, so one registered later still receives awards. Nothing happens when key
        // 4103 has no listener.
        if (ListenerManager.getInstance().isContainsListener(4103)) {
            OnAwardListener onAwardListener = (OnAwardListener) ListenerManager.getInstance().getListener(4103);
            onAwardListener.receiveAward(awardEntity);
        }
    }

    public RtcInfo getRtcInfo() {
        return RtcInfoRepository.getInstance().getRtcInfo();
    }

    public void setUserApplyStatus(int status) {
        // Writes to the shared repository that autoApplyUp and RtcController read, so the value
        // set here decides whether automatic applying is attempted.
        RtcInfoRepository.getInstance().setUserApplyStatus(status);
    }

    @Override
    public void release() {
        // Base release runs first. Then the presenter and award dispatcher are released and the
        // cached listeners and container are dropped; cameraInfo is left for reset to clear.
        super.release();
        if (rtcPresenter != null) {
            rtcPresenter.release();
        }

        if (awardDispatcher != null) {
            awardDispatcher.destroy();
        }

        onRtcStatusListener = null;
        onWhiteboardPowerListener = null;
        desktopContainer = null;
    }

    @Override
    public void reset() {
        // Unlike release, this keeps the presenter, listeners and award dispatcher so the room can
        // start again. Only cameraInfo is dropped, and liveStart reads it again.
        super.reset();
        if (rtcPresenter != null) {
            rtcPresenter.reset();
        }

        cameraInfo = null;
    }


}
