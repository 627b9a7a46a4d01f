/*
 * Coordinates one RTC session. init builds an RtcController, a desktop presenter and dispatcher, a
 * PlatformParser, an RtcDispatcher and the RtcOperatorImpl behind its public proxy, and registers
 * this object as a listener on them. Events come in from the parser (up, down, kick, media open
 * and close, draw power) and from the controller (join, status, desktop); they update the
 * controller first and are then passed to public listeners from ListenerManager and to inner
 * listeners such as RtcLiveManager. The apply status and RTC info live in the RtcInfoRepository
 * singleton. init must run before connectRtc, disConnectRtc, addUpUserEntity or onClose, which use
 * the controller without a null check.
 */
package com.zalrerex.sdk.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.ListenerManager;
import com.zalrerex.sdk.module.VideoModeType;
import com.zalrerex.sdk.presenter.live.LiveCmdDispatcher;
import com.zalrerex.sdk.rtc.desktop.DesktopDispatcher;
import com.zalrerex.sdk.rtc.desktop.DesktopPresenter;
import com.zalrerex.sdk.rtc.consts.ApplyStatus;
import com.zalrerex.sdk.rtc.entity.RtcInfo;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.entity.UserCameraInfo;
import com.zalrerex.sdk.rtc.impl.RtcDispatcher;
import com.zalrerex.sdk.rtc.interfaces.OnRtcMediaStatusListener;
import com.zalrerex.sdk.rtc.interfaces.OnRtcMemberListener;
import com.zalrerex.sdk.rtc.interfaces.OnRtcStatusListener;
import com.zalrerex.whiteboard.util.DrawableIDGenerateTool;

public class RtcPresenter implements
        RtcController.RtcJoinAndFirstFrameListener,
        DesktopPresenter.DesktopModeChangeListener,
        RtcOperatorImpl.RtcEventListener2, OnRtcStatusListener, PlatformParser.DrawPowerListener,
        PlatformParser.InnerRtcListener, PlatformParser.InnerMediaListener, PlatformParser.InnerSignalListener {
    /**
     * Created in init and nulled by reset; most callbacks copy it to a local and return when it is
     * null.
     */
    private RtcController controller;
    private DesktopPresenter desktopPresenter; //桌面类型逻辑控制
    /**
     * Cleared but kept by reset, and handed to the live command dispatcher by whichever of init
     * and setLiveCmdDispatcher runs second.
     */
    private DesktopDispatcher desktopDispatcher;    //桌面图层
    private DesktopPresenter.DesktopModeChangeListener desktopModeChangeListener;
    private RtcController.RtcJoinAndFirstFrameListener joinAndFirstFrameListener;
    private LiveCmdDispatcher liveCmdDispatcher;
    private PlatformParser.InnerRtcListener innerRtcListener;
    private RtcDispatcher rtcDispatcher;
    private PlatformParser.DrawPowerListener innerDrawPowerListener;
    private PlatformParser platformParser;
    /**
     * Created only while null; reset nulls it, so the next init builds a new operator and a new
     * proxy.
     */
    private RtcOperatorImpl rtcOperatorImpl;
    private OnRtcMediaStatusListener mediaStatusListener;
    private OnRtcMemberListener memberListener;
    private OnRtcStatusListener statusListener;
    private RtcOperatorProxy operatorProxy;

    //设置上面用户实体类
    public void addUpUserEntity(RtcUserEntity userEntity, boolean isBluetooth) {
        // Throws NullPointerException before init or after reset, because controller is not
        // checked. When the flag is true and a member listener exists, that listener is told about
        // the user with a null view.
        controller.addUpUserEntity(userEntity);
        if (isBluetooth && memberListener != null) {
            memberListener.onUp(userEntity, null);
        }
    }

    @Override
    public void adjustPlaybackSignalVolume(int val) {
        RtcController controller = this.controller;
        if (controller == null) return;
        controller.adjustPlaybackSignalVolume(val);
    }

    //释放rtc资源，但是不释放listener监听对象
    public void clear() {
        // Drops the shared RTC info and the up-user cache but keeps every listener and the
        // controller itself.
        RtcInfoRepository.getInstance().release();
        if (controller != null)
            controller.clearRtcUpUserCache();
        if (desktopPresenter != null)
            desktopPresenter.clear();
        if (desktopDispatcher != null)
            desktopDispatcher.clear();
    }

    //主动清除rtc连麦列表以及上麦人列表数据;
    public void clearRtcUpUserCache() {
        if (controller != null) controller.clearRtcUpUserCache();
    }

    //设置上麦用户实体类
    public void connectRtc(RtcUserEntity user) {
        // Has the same precondition as addUpUserEntity: the controller must exist.
        controller.connectRtc(user);
    }

    //断开rtc模式
    public void disConnectRtc() {
        controller.disconnectRtc();
    }

    public RtcInfo getRtcInfo() {
        return RtcInfoRepository.getInstance().getRtcInfo();
    }

    public RtcOperatorProxy getRtcOperatorProxy() {
        return operatorProxy;
    }

    public void init(Context context, String serviceType, UserCameraInfo userCameraInfo,
                     boolean isMix) {
        // Shorthand that passes false for isSupportRemoteBluebooth.
        init(context, serviceType, userCameraInfo, isMix, false);
    }

    public void init(Context context, String serviceType, UserCameraInfo userCameraInfo,
                     boolean isMix, boolean isSupportRemoteBluebooth) {
        // In mix mode the caller sets the apply status itself; only separate mode seeds it and
        // auto-up from the camera info.
        if (!isMix) {
            setUserApplyStatus(ApplyStatus.parse(userCameraInfo.getUserApplyStatus()));
            RtcInfoRepository.getInstance().setAutoUp(userCameraInfo.getAutoUp());
        }
        // Both listeners are looked up by numeric key and may be null; each use below checks for
        // null.
        memberListener = (OnRtcMemberListener) ListenerManager.getInstance().getListener(4114);
        mediaStatusListener = (OnRtcMediaStatusListener) ListenerManager.getInstance().getListener(4100);
        controller = new RtcController(context, serviceType, userCameraInfo.getVideoProfile());
        controller.setIsSupportRemoteBluebooth(isSupportRemoteBluebooth);
        // The controller starts with the zhubo entity and every user already up.
        controller.addZhuboEntity(userCameraInfo.getZhuboEntity());
        controller.addUpUserMap(userCameraInfo.getUpUserEntityHashMap());
        controller.setIsMix(isMix);
        controller.setOnRtcJoinAndFirstFrameListener(this);
        controller.setOnRtcStatusListener(this);
        desktopPresenter = new DesktopPresenter(null, controller);
        desktopPresenter.setDesktopModeChangeListener(this);
        // The controller and the desktop presenter refer to each other, and the desktop presenter
        // reports mode changes back here.
        controller.setDesktopPerseneter(desktopPresenter);
        desktopDispatcher = new DesktopDispatcher(desktopPresenter, true);
        // Covers the case where setLiveCmdDispatcher ran before init.
        if (liveCmdDispatcher != null)
            liveCmdDispatcher.setRtcDestopDispatcher(desktopDispatcher);
        // The parser and the dispatcher are reused across repeated init calls; the parser just
        // gets its four listeners set again.
        if (platformParser == null) {
            platformParser = new PlatformParser();
        }
        platformParser.setInnerMediaListener((PlatformParser.InnerMediaListener) this);
        platformParser.setDrawPowerListener((PlatformParser.DrawPowerListener) this);
        platformParser.setInnerRtcListener((PlatformParser.InnerRtcListener) this);
        platformParser.setInnerSignalListener((PlatformParser.InnerSignalListener) this);

        if (rtcDispatcher == null) rtcDispatcher = new RtcDispatcher(platformParser);
        else rtcDispatcher.setPlatformParser(platformParser);
        // Because of this guard, a second init without reset keeps the same operator and the proxy
        // handed out earlier.
        if (rtcOperatorImpl == null) {
            rtcOperatorImpl = new RtcOperatorImpl();
            operatorProxy = new RtcOperatorProxy(rtcOperatorImpl);
            rtcOperatorImpl.setRtcEventListener(this);
        }
        // Installs the drawable id generator globally on every init.
        DrawableIDGenerateTool.setIDGenerator(new DrawableIDGenerator());
    }

    @Override
    public void onClose() {
        // When the stored apply status is 2, removeUpUser runs first; it switches to audience in
        // separate mode or disconnects in mix mode.
        if (RtcInfoRepository.getInstance().getUserApplyStatus() == 2)
            removeUpUser();
        // In separate mode the up-user list is emptied as well; mix mode keeps it.
        if (!controller.getIsMix()) {
            controller.rtcUpUserListClear();
        }
        // The apply status is reset to 0 before the status listener hears of the close.
        setUserApplyStatus(0);
        if (statusListener != null)
            statusListener.onClose();
    }

    @Override
    public void onCloseAudio(int uid, boolean isSelf, int eventTs) {
        // Reading the field once means the null check and the call use the same controller object.
        RtcController controller = this.controller;
        if (controller == null) return;
        RtcUserEntity entity = controller.closeAudio(uid, isSelf, eventTs);
        // The media listener is notified only when the controller returns an entity for this uid.
        if (entity == null) return;
        if (mediaStatusListener != null)
            mediaStatusListener.onAudioClose(entity);
    }

    @Override
    public void onCloseVideo(int uid, boolean isSelf, int eventTs) {
        RtcController controller = this.controller;
        if (controller == null) return;
        RtcUserEntity entity = controller.closeVideo(uid, isSelf, eventTs);
        if (entity == null) return;
        if (mediaStatusListener != null)
            mediaStatusListener.onVideoClose(entity);
    }

    @Override
    public void onConnectionInterrupted() {
        if (statusListener != null)
            statusListener.onConnectionInterrupted();
    }

    @Override
    public void onDesktopSuccess() {
        // The desktop presenter is moved back to RTC_MODE, with argument 0L, before the inner
        // listener learns of the success.
        desktopPresenter.changeVideoMode(VideoModeType.RTC_MODE, 0L);
        if (joinAndFirstFrameListener != null)
            joinAndFirstFrameListener.onDesktopSuccess();
    }

    @Override
    public RtcUserEntity onDown() {
        // Returns removeUpUser's entity, which is null when there is no controller.
        return removeUpUser();
    }

    @Override
    public void onDown(boolean isSelf, RtcUserEntity entity) {
        RtcController controller = this.controller;
        if (controller == null) return;
        // The controller is updated first; then the member listener and the inner listener are
        // notified, in that order.
        controller.down(isSelf, entity);
        if (memberListener != null)
            memberListener.onDown(entity);
        if (innerRtcListener != null)
            innerRtcListener.onDown(isSelf, entity);
    }

    @Override
    public void onJoinChannelSuccess() {
        if (joinAndFirstFrameListener != null) {
            // The inner listener is told of the join before the desktop dispatcher is unblocked
            // and its cache flushed.
            joinAndFirstFrameListener.onJoinChannelSuccess();
        }
        if (desktopDispatcher != null) {
            desktopDispatcher.setBlocked(false);
            desktopDispatcher.flushCache();
        }
    }

    @Override
    public void onKicked(boolean isSelf, RtcUserEntity entity) {
        RtcController controller = this.controller;
        if (controller == null) return;
        // Follows the same order as onDown, with kicked in place of down and onKick for the member
        // listener.
        controller.kicked(isSelf, entity);
        if (memberListener != null)
            memberListener.onKick(entity);
        if (innerRtcListener != null)
            innerRtcListener.onKicked(isSelf, entity);
    }

    @Override
    public void onOpen() {
        if (statusListener != null)
            statusListener.onOpen();
    }

    @Override
    public void onOpenAudio(int uid, boolean isSelf, int eventTs) {
        RtcController controller = this.controller;
        if (controller == null) return;
        RtcUserEntity entity = controller.openAudio(uid, isSelf, eventTs);
        if (entity == null) return;
        if (mediaStatusListener != null)
            mediaStatusListener.onAudioOpen(entity);
    }

    @Override
    public void onOpenVideo(int uid, boolean isSelf, int eventTs) {
        RtcController controller = this.controller;
        if (controller == null) return;
        RtcUserEntity entity = controller.openVideo(uid, isSelf, eventTs);
        if (entity == null) return;
        if (mediaStatusListener != null)
            mediaStatusListener.onVideoOpen(entity);
    }

    @Override
    public void onReConnectSuccess() {
        if (statusListener != null)
            statusListener.onReConnectSuccess();
    }

    @Override
    public void onSwapVideo() {
        RtcController controller = this.controller;
        if (controller == null) return;
        controller.switchCamera();
    }

    @Override
    public RtcUserEntity onSwitchAudio(boolean isSelf) {
        RtcController controller = this.controller;
        if (controller == null) return null;
        return controller.switchAudio(isSelf);
    }

    @Override
    public RtcUserEntity onSwitchVideo(boolean isSelf) {
        RtcController controller = this.controller;
        if (controller == null) return null;
        return controller.switchVideo(isSelf);
    }

    @Override
    public void onUp(boolean isSelf, RtcUserEntity entity) {
        RtcController controller = this.controller;
        if (controller == null) return;
        // In separate mode the controller creates the user's view and the member listener receives
        // it; the inner listener is not told.
        if (!controller.getIsMix()) {//分离模式
            SurfaceView surfaceView = controller.up(isSelf, entity);
            if (memberListener != null)
                memberListener.onUp(entity, surfaceView);
            return;
        } else { //混合模式
            // In mix mode the local user is recorded and connected, with no member-listener call.
            if (isSelf) {
                controller.addUpUserEntity(entity);
                controller.connectRtc(entity);
            } else
                if (RtcInfoRepository.getInstance().getUserApplyStatus() == 2) {
                    SurfaceView surfaceView = controller.up(isSelf, entity);
                    if (memberListener != null)
                        memberListener.onUp(entity, surfaceView);
                } else {
                    controller.addUpUserEntity(entity);
                    if (memberListener != null)
                        memberListener.onUp(entity, null);
                }
        }
        // Reached only in mix mode.
        if (innerRtcListener != null)
            innerRtcListener.onUp(isSelf, entity);
    }

    @Override
    public void receiveDrawPower(int xid, int toAll, boolean isSelf) {
        // Forwarded to the DrawPowerController that RtcLiveManager set; the event is dropped when
        // none is set.
        if (innerDrawPowerListener != null)
            innerDrawPowerListener.receiveDrawPower(xid, toAll, isSelf);
    }

    public void release() {
        // After release, the public and inner listeners and the command dispatcher are gone, so
        // init and the setters must run again before reuse.
        reset();
        mediaStatusListener = null;
        memberListener = null;
        statusListener = null;
        innerRtcListener = null;
        innerDrawPowerListener = null;
        joinAndFirstFrameListener = null;
        liveCmdDispatcher = null;
    }

    public void reset() {
        // Frees and nulls the controller, dispatcher, operator, parser and desktop presenter; the
        // desktop dispatcher is only cleared and kept.
        clear();
        if (controller != null) {
            controller.release();
            controller = null;
        }
        if (rtcDispatcher != null) {
            rtcDispatcher.destroy();
            rtcDispatcher = null;
        }
        if (rtcOperatorImpl != null) {
            rtcOperatorImpl.release();
            rtcOperatorImpl = null;
        }
        if (platformParser != null) {
            platformParser.release();
            platformParser = null;
        }
        if (desktopPresenter != null) {
            desktopPresenter.release();
            desktopPresenter = null;
        }
    }

    public void setDesktopVideoContainer(ViewGroup viewGroup) {
        // Takes effect only after init, once the desktop presenter exists.
        if (desktopPresenter != null)
            desktopPresenter.setVideoContainer(viewGroup);
    }

    public void setLiveCmdDispatcher(LiveCmdDispatcher cmdDispatcher) {
        this.liveCmdDispatcher = cmdDispatcher;
        // Wires the desktop dispatcher when init has already run; otherwise init does it.
        if (cmdDispatcher != null && desktopDispatcher != null)
            cmdDispatcher.setRtcDestopDispatcher(desktopDispatcher);
    }

    public void setOnDesktopModeChangeListener(DesktopPresenter.DesktopModeChangeListener modeChangeListener) {
        desktopModeChangeListener = modeChangeListener;
    }

    public void setOnInnerDrawPowerListener(PlatformParser.DrawPowerListener powerListener) {
        innerDrawPowerListener = powerListener;
    }

    public void setOnInnerRtcListener(PlatformParser.InnerRtcListener innerRtcListener) {
        this.innerRtcListener = innerRtcListener;
    }

    public void setOnRtcJoinAndFirstFrameListener(RtcController.RtcJoinAndFirstFrameListener frameListener) {
        joinAndFirstFrameListener = frameListener;
    }

    public void setOnRtcStatusListener(OnRtcStatusListener onRtcStatusListener) {
        statusListener = onRtcStatusListener;
    }

    public void setUserApplyStatus(int userApplyStatus) {
        // Stored in the RtcInfoRepository singleton, so readers such as onClose and onUp see the
        // latest value.
        RtcInfoRepository.getInstance().setUserApplyStatus(userApplyStatus);
    }

    @Override
    public void startRtcDesktop() {
        // RtcLiveManager, as the registered listener, records DESKTOP_MODE.
        if (desktopModeChangeListener != null)
            desktopModeChangeListener.startRtcDesktop();
    }

    @Override
    public void stopRtcDesktop() {
        // Needs a desktop presenter, so this must not run after reset. A share that has not
        // started is left alone before the listener is told.
        if (desktopPresenter.isStartedRtcDesktop())
            desktopPresenter.stopRtcDesktop();
        if (desktopModeChangeListener != null)
            desktopModeChangeListener.stopRtcDesktop();
    }

    public RtcUserEntity updateDrawPower(int xid, int toAll) {
        // Returns null when there is no controller.
        if (controller != null)
            return controller.updateDrawPower(xid, toAll);
        return null;
    }

    @Override
    public void videoModeSwitchSuccess() {
        if (desktopModeChangeListener != null)
            desktopModeChangeListener.videoModeSwitchSuccess();
    }

    //主动下麦
    private RtcUserEntity removeUpUser() {
        RtcController controller = this.controller;
        if (controller == null) return null;
        // The local user is found by MtConfig.xid, which must parse as an int.
        RtcUserEntity entity = controller.removeUpUserEntity(Integer.parseInt(MtConfig.xid));
        // Separate mode switches the controller to audience; mix mode disconnects RTC instead and,
        // when an entity was removed, reports a down to the inner listener.
        if (!controller.getIsMix())
            controller.switchAudience();
        else {
            controller.disconnectRtc();
            if (innerRtcListener != null && entity != null)
                innerRtcListener.onDown(entity.isMe(), entity);
        }
        return entity;
    }
}
