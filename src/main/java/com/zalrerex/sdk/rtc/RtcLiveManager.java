/*
 * Extends the live manager so that, when the room's mode type is "6", a live session also drives
 * RTC co-hosting. onLiveInit reads the mode and builds an RtcPresenter that calls back into this
 * object. liveStart then either connects the local user at once or records the users already up,
 * and applies the stored apply status, open or close state and draw power. Presenter callbacks
 * (onUp, onDown, onKicked, desktop start and stop) switch the video between camera, RTC and
 * desktop modes, which is tracked in currentVideoMode, and toggle command sync on the live command
 * dispatcher. Status callbacks are relayed to a listener taken from ListenerManager.
 */
package com.zalrerex.sdk.rtc;

import android.content.Context;
import android.text.TextUtils;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.ListenerManager;
import com.zalrerex.sdk.http.QualityStatistical;
import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.module.VideoModeType;
import com.zalrerex.sdk.presenter.VideoViewPresenterImpl;
import com.zalrerex.sdk.presenter.WhiteboardPresenterImpl;
import com.zalrerex.sdk.presenter.live.LiveManagerV2;
import com.zalrerex.sdk.presenter.live.LiveVideoViewPresenterImpl;
import com.zalrerex.sdk.rtc.desktop.DesktopPresenter;
import com.zalrerex.sdk.rtc.drawpower.DrawPowerController;
import com.zalrerex.sdk.rtc.consts.ApplyStatus;
import com.zalrerex.sdk.rtc.entity.RtcInfo;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.entity.UserCameraInfo;
import com.zalrerex.sdk.rtc.interfaces.OnRtcStatusListener;
import com.zalrerex.sdk.rtc.interfaces.OnWhiteboardPowerListener;

import java.util.Map;

/**
 * 整理所有关于直播中的rtc的操作
 */
public final class RtcLiveManager extends LiveManagerV2
        implements RtcController.RtcJoinAndFirstFrameListener,
        DesktopPresenter.DesktopModeChangeListener, OnRtcStatusListener, PlatformParser.InnerRtcListener {

    /**
     * Copied from the room info in onLiveInit; only the value "6" turns on the RTC paths in
     * onLiveInit and liveStart.
     */
    private String modeType;//连麦模式类型
    private UserCameraInfo userCameraInfo;//用户连麦属性获取类
    /**
     * Stays null unless onLiveInit ran with mode "6" and a non-null UserCameraInfo.
     */
    private RtcPresenter rtcPresenter;//rtc模块逻辑控制类
    /**
     * Holds -1 until the first changeVideoMode call and is set back to -1 by release; onDown only
     * restores video when it holds DESKTOP_MODE or RTC_MODE.
     */
    private int currentVideoMode = -1; // 当前的视频摄像头模式
    /**
     * Fetched from ListenerManager in onLiveInit; while it is null, status events are dropped
     * after any statistic is sent.
     */
    private OnRtcStatusListener rtcStatusListener;//监听通知

    public RtcLiveManager(Context context) {
        super(context);
    }

    //切换模式
    private void changeVideoMode(int fromMode, int toMode) {
        // The target mode is recorded before the view presenter is notified, so onDown and later
        // callbacks see the new mode.
        currentVideoMode = toMode;

        // The instanceof test already fails for null, so a view presenter of any other type gets
        // no mode-change notification.
        if (videoViewPresenter != null && videoViewPresenter instanceof VideoViewPresenterImpl) {
            ((VideoViewPresenterImpl) videoViewPresenter).videoModeChange(fromMode, toMode);
        }
    }

    /**
     * 获取服务模式，初始化rtcPresdenter
     */
    @Override
    protected final void onLiveInit() {
        super.onLiveInit();
        //获取当前的操作模式
        if (roomInfo != null) {
            // Stored both here and in the static MtConfig.modeType, so code reading MtConfig sees
            // the same mode.
            modeType = MtConfig.modeType = roomInfo.getModeType();
        }
        //只有当服务模式为rtc模式时才进行初始化,并执行对应的操作
        if (TextUtils.equals(modeType, "6")) {
            if (liveInfo != null)
                userCameraInfo = liveInfo.getUserCameraInfo();
            if (liveCmdDispatcher != null)
                liveCmdDispatcher.setModeType("6");
            // Without camera info no presenter is built, so rtcPresenter stays null and
            // getRtcOperatorProxy and getRtcInfo return null.
            if (userCameraInfo == null) {
                ZalreRexLogger.e("UserCameraInfo is null");
                return;
            }
            rtcPresenter = new RtcPresenter();
            // isMix is passed as true, so init does not seed the apply status or auto-up;
            // liveStart sets the apply status instead.
            rtcPresenter.init(context, serviceType, userCameraInfo, true);
            // Requires the view presenter to be a LiveVideoViewPresenterImpl; any other type makes
            // this cast throw ClassCastException.
            rtcPresenter.setDesktopVideoContainer(
                    ((LiveVideoViewPresenterImpl) videoViewPresenter).getDesktopVideoContainer());
            rtcPresenter.setLiveCmdDispatcher(liveCmdDispatcher);
            rtcPresenter
                    .setOnRtcJoinAndFirstFrameListener(this);
            // This listener and the whiteboard power listener are looked up by numeric key and may
            // be null; DrawPowerController receives them as they are.
            rtcStatusListener = (OnRtcStatusListener) ListenerManager.getInstance().getListener(4112);
            OnWhiteboardPowerListener onWhiteboardPowerListener = (OnWhiteboardPowerListener)
                    ListenerManager.getInstance().getListener(4101);
            rtcPresenter.setOnInnerDrawPowerListener(new DrawPowerController(rtcPresenter,
                    (WhiteboardPresenterImpl) whiteboardPresenter, onWhiteboardPowerListener));
            // This manager registers as the inner RTC, desktop-mode and status listener, so
            // presenter events come back to onUp, onDown, startRtcDesktop, onOpen and the other
            // callbacks below.
            rtcPresenter.setOnInnerRtcListener(this);
            rtcPresenter
                    .setOnDesktopModeChangeListener(this);
            rtcPresenter.setOnRtcStatusListener(this);
        }
    }

    public final RtcOperatorProxy getRtcOperatorProxy() {
        return rtcPresenter == null ? null : rtcPresenter.getRtcOperatorProxy();
    }

    public final RtcInfo getRtcInfo() {
        return rtcPresenter == null ? null : rtcPresenter.getRtcInfo();
    }

    //直播开始后，rtc模块开始连接对应的rtc
    @Override
    public final void liveStart() {
        super.liveStart();
        if (TextUtils.equals(modeType, "6")) {
            if (userCameraInfo != null) {
                // If the user is already up when the live starts, this mirrors onUp: command sync
                // stops, video commands are intercepted and camera mode is left before connecting.
                if (userCameraInfo.isCurrentUserUp()) {
                    //当前用户已处于上麦状态，直接连麦
                    if (liveCmdDispatcher != null) {
                        liveCmdDispatcher.setIsCmdSync(false);
                        liveCmdDispatcher.setIsInterceptVideoCmd(true);
                    }
                    changeVideoMode(VideoModeType.CAMERA_MODE, VideoModeType.RTC_MODE);
                    // MtConfig.xid must parse as an int, or this throws NumberFormatException; the
                    // user entity is looked up by that id.
                    RtcUserEntity rtcUserEntity = userCameraInfo.getUpUserEntity(Integer.parseInt(MtConfig.xid));
                    rtcPresenter.connectRtc(rtcUserEntity);
                    if (videoViewPresenter != null)
                        videoViewPresenter.cameraVideoStop();
                } else {
                    // If the user is not up yet, each non-null user already up is added with the
                    // flag true, which makes the presenter report onUp to the member listener with
                    // no view.
                    if (userCameraInfo.getUpUserEntityHashMap() != null) {
                        Map<Integer, RtcUserEntity> upUserEntityHashMap = userCameraInfo.getUpUserEntityHashMap();
                        //保存上麦用户
                        for (Map.Entry<Integer, RtcUserEntity> entry : upUserEntityHashMap.entrySet()) {
                            RtcUserEntity entity = entry.getValue();
                            if (entity != null)
                                rtcPresenter.addUpUserEntity(entity, true);
                        }
                    }
                }
                //设置当前用户的上麦返回状态
                int userApplyStatus = ApplyStatus.parse(userCameraInfo.getUserApplyStatus());
                if (rtcPresenter != null)
                    rtcPresenter.setUserApplyStatus(userApplyStatus);
                //当直播状态为start或者up时需要调用onOpen(直播处于rtc模式)
                String status = userCameraInfo.getStatus();
                // Any other status, including an empty one, leaves the open state untouched.
                if (!TextUtils.isEmpty(status)
                        && ("start".equals(status) || "up".equals(status))) {
                    // The presenter forwards onOpen back to this manager's onOpen, which relays it
                    // to rtcStatusListener.
                    rtcPresenter.onOpen();
                } else if ("stop".equals(status)) {
                    rtcPresenter.onClose();
                }
                //设置画笔权限
                if (userCameraInfo.getDrawPower() != 0) {
                    rtcPresenter.receiveDrawPower(Integer.parseInt(MtConfig.xid), userCameraInfo.getDrawPower(), true);
                }
            }
        }
    }

    //直播结束
    @Override
    public final void liveStop() {
        super.liveStop();
        // Clears camera info and disconnects, but the presenter keeps its listeners.
        if (userCameraInfo != null)
            userCameraInfo.clear();
        if (rtcPresenter != null) {
            rtcPresenter.disConnectRtc();
            rtcPresenter.clear();
        }
    }

    @Override
    public final void onClose() {
        if (rtcStatusListener == null) return;
        rtcStatusListener.onClose();
    }

    @Override
    public final void onConnectionInterrupted() {
        // The quality statistic is sent even when no status listener is registered.
        QualityStatistical.getInstance().startSendStatistical("", 5);
        if (rtcStatusListener == null) return;
        rtcStatusListener.onConnectionInterrupted();
    }

    //桌面共享开始成功回调
    @Override
    public final void onDesktopSuccess() {

    }

    @Override
    public final void onDown(boolean isSelf, RtcUserEntity rtcUserEntity) {
        // Only the local user leaving the mic changes the video here.
        if (!isSelf) return;
        if (liveCmdDispatcher != null) {
            // Re-enables command sync and stops intercepting video commands, undoing what onUp and
            // liveStart set.
            liveCmdDispatcher.setIsCmdSync(true);
            liveCmdDispatcher.setIsInterceptVideoCmd(false);
        }
        // Restores whichever view was showing before: desktop sharing in DESKTOP_MODE, the camera
        // in RTC_MODE; in any other mode nothing is restarted.
        if (VideoModeType.DESKTOP_MODE == currentVideoMode) {
            changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.DESKTOP_MODE);
            if (videoViewPresenter != null)
                videoViewPresenter.startShareDesktopVideo(MtConfig.videoCmd);
            changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.DESKTOP_MODE);
        } else if (VideoModeType.RTC_MODE == currentVideoMode) {
            changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.CAMERA_MODE);
            if (videoViewPresenter != null) {
                videoViewPresenter.cameraVideoStart(MtConfig.videoCmd);
                videoViewPresenter.openCamera();
            }
            changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.CAMERA_MODE);
        }
    }

    @Override
    public final void onJoinChannelSuccess() {
        // Sends statistic code 1, the same code as onReConnectSuccess, then tells the video-change
        // listener that the mode switch finished.
        QualityStatistical.getInstance().startSendStatistical("", 1);
        videoModeSwitchSuccess();
    }

    @Override
    public final void onKicked(boolean isSelf, RtcUserEntity rtcUserEntity) {
        // Unlike onDown, a kick always returns to camera mode, whatever currentVideoMode holds.
        if (!isSelf) return;
        if (liveCmdDispatcher != null) {
            liveCmdDispatcher.setIsCmdSync(true);
            liveCmdDispatcher.setIsInterceptVideoCmd(false);
        }
        changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.CAMERA_MODE);
        if (videoViewPresenter != null) {
            videoViewPresenter.cameraVideoStart(MtConfig.videoCmd);
            videoViewPresenter.openCamera();
        }
    }

    @Override
    public final void onOpen() {
        if (rtcStatusListener == null) return;
        rtcStatusListener.onOpen();
    }

    @Override
    public final void onReConnectSuccess() {
        QualityStatistical.getInstance().startSendStatistical("", 1);
        if (rtcStatusListener == null) return;
        rtcStatusListener.onReConnectSuccess();
    }

    @Override
    public final void onUp(boolean isSelf, RtcUserEntity userEntity) {
        // Only the local user's own up event switches to RTC mode; in mix mode the presenter has
        // already connected before calling this.
        if (isSelf) {
            changeVideoMode(VideoModeType.CAMERA_MODE, VideoModeType.RTC_MODE);
            if (liveCmdDispatcher != null) {
                liveCmdDispatcher.setIsCmdSync(false);
                liveCmdDispatcher.setIsInterceptVideoCmd(true);
            }
            if (videoViewPresenter != null)
                videoViewPresenter.cameraVideoStop();
        }
    }

    @Override
    public final void release() {
        super.release();
        currentVideoMode = -1;
        // The inherited dispatchers are destroyed after the superclass release, before camera info
        // and the presenter are freed.
        chatDispatcher.destroy();
        questionDispatcher.destroy();
        voteDispatcher.destroy();
        lotteryDispatcher.destroy();
        socketDispatcher.destroy();
        broadcastDispatcher.destroy();
        if (userCameraInfo != null)
            userCameraInfo.clear();
        // The presenter's release also drops its listeners, so RTC events stop reaching this
        // manager.
        if (rtcPresenter != null)
            rtcPresenter.release();
    }

    @Override
    public final void reset() {
        super.reset();
        // liveStop runs after the superclass reset, and only then is the live callback dropped.
        liveStop();
        liveCallback = null;
    }

    @Override
    public final void startRtcDesktop() {
        // Called through the presenter when RTC desktop sharing starts; it only records and
        // announces the mode change.
        changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.DESKTOP_MODE);
    }

    @Override
    public final void stopRtcDesktop() {
        // The presenter stops the desktop share, if it was started, before calling this.
        changeVideoMode(VideoModeType.DESKTOP_MODE, VideoModeType.RTC_MODE);
    }

    @Override
    public final void videoModeSwitchSuccess() {
        // Notifies the VideoViewPresenterImpl's videoChangeListener if one is set; other view
        // presenter types are ignored.
        if (videoViewPresenter == null) return;
        if (videoViewPresenter instanceof VideoViewPresenterImpl) {
            if (videoViewPresenter != null && ((VideoViewPresenterImpl) videoViewPresenter).videoChangeListener != null)
                ((VideoViewPresenterImpl) videoViewPresenter).videoChangeListener.onVideoModeChanged();
        }
    }
}
