/*
 * Public entry point for an RTC live room, built on BaseLiveSdk. init creates the LiveRtcManager
 * and a whiteboard presenter, binds the PPT view, and wires the manager to the whiteboard, the
 * operators dispatcher and the kick and forced-offline handlers. Callers use getRtcInfo and
 * getRtcOperatorProxy, which return null until init has created the manager, and pass lifecycle
 * events through onPause, reload and release. The static access methods let other classes in this
 * package run the base class's handleData, onLiveStart and onLiveStop on a given instance.
 */
package com.zalrerex.sdk.rtc;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zalrerex.sdk.BaseLiveSdk;
import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.LiveOperatorsDispatcher;
import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.presenter.WhiteboardPresenterImpl;
import com.zalrerex.sdk.rtc.entity.RtcInfo;
import com.zalrerex.sdk.widget.PptContainerWidget;
import com.zalrerex.sdk.widget.PptPageWidget;
import com.zalrerex.utils.CurrentPlayTimeCount;

import org.json.JSONObject;

/**
 * RTC直播sdk总代理
 */
public class LiveRtcSdk extends BaseLiveSdk<LiveRtcManager> {

    /**
     * RTC直播sdk总代理
     *
     * @param context 上下文 fragment or activity
     * @param pptView ppt区域
     * @param camera  摄像头显示区域
     * @param token   房间token
     */
    public LiveRtcSdk(Context context, ViewGroup pptView, ViewGroup camera,
                      String token) {
        init(context, pptView, camera, token);
    }

    /**
     * RTC直播sdk
     *
     * @param pptView ppt区域
     * @param camera  摄像头显示区域
     * @param token   房间token
     */
    public LiveRtcSdk(ViewGroup pptView, ViewGroup camera, String token) {
        init(pptView, camera, token);
    }

    /**
     * Runs BaseLiveSdk.handleData on the given instance through the private superHandleData.
     */
    static void access$6900(LiveRtcSdk sdk, JSONObject object) {
        sdk.superHandleData(object);
    }

    /**
     * Runs BaseLiveSdk.onLiveStart on the given instance through superOnLiveStart.
     */
    static void access$7800(LiveRtcSdk sdk) {
        sdk.superOnLiveStart();
    }

    /**
     * Runs BaseLiveSdk.onLiveStop on the given instance through superOnLiveStop.
     */
    static void access$7900(LiveRtcSdk sdk) {
        sdk.superOnLiveStop();
    }

    @Override
    protected final void initView(ViewGroup presentation, ViewGroup desktop) {
        ZalreRexLogger.i("初始化视图");
        // The presentation view becomes both the PPT container and the desktop container that init
        // later hands to the manager.
        this.pptContainer = presentation;
        desktopContainer = presentation;

        // The whiteboard is bound to the presentation view with the configured load-failure
        // drawable, and a page widget is created on the same view.
        whiteboardPresenter.setPPTContainer(presentation);
        whiteboardPresenter.setWhiteboardLoadFailDrawable(MtConfig.pptLoadFailDrawable);
        pageWidget = new PptPageWidget(appContext, presentation);
    }

    /**
     * 初始化sdk
     * 参数描述见构造方法
     *
     * @param context 上下文 fragment or activity
     * @param pptView ppt区域
     * @param camera  摄像头显示区域
     * @param token   房间token
     */
    public void init(Context context, ViewGroup pptView, ViewGroup camera, String token) {
        // Base init runs before anything below that uses appContext.
        super.init(context, token);
        ZalreRexLogger.i("直播初始化");
        rtcManager = new LiveRtcManager(appContext);
        whiteboardPresenter = new WhiteboardPresenterImpl(appContext);
        whiteboardPresenter.setPageCommandCallback(this);
        containerWidget = new PptContainerWidget(appContext, pptView);
        // initView sets desktopContainer, so it must run before the container is passed to the
        // manager.
        initView(pptView, camera);

        rtcManager.setDesktopViewContainer(desktopContainer);
        // The manager receives the whiteboard presenter and the operators dispatcher, with no
        // video dispatcher.
        rtcManager.init(whiteboardPresenter, null, operatorsDispatcher);
        rtcManager.setOnMemberKickListener(new MemberKickHandler(this));
        rtcManager.setOnMemberForceoutListener(new MemberForceoutHandler(this));//强制下线
    }

    /**
     * 初始化sdk
     *
     * @param pptView ppt区域
     * @param camera  摄像头显示区域
     * @param token   房间token
     */
    public void init(ViewGroup pptView, ViewGroup camera, String token) {
        // The context is taken from pptView, so pptView must not be null.
        init(pptView.getContext(), pptView, camera, token);
    }

    /**
     * 获取直播间基本信息
     */
    public RtcInfo getRtcInfo() {
        // Returns null until init has created the manager.
        if (rtcManager == null) return null;
        return rtcManager.getRtcInfo();
    }

    /**
     * 获取Rtc流操作代理类
     */
    public RtcOperatorProxy getRtcOperatorProxy() {
        if (rtcManager == null) return null;
        return rtcManager.getRtcOperatorProxy();
    }

    /**
     * 设置蓝牙遥控器事件处理
     * <p><strong>注意</strong>必须在初始化{@link #init(Context, ViewGroup, ViewGroup, String)}后调用</p>
     *
     * @param support true 支持UI层处理蓝牙遥控事件
     */
    public void setIsSupportRemoteBluetooth(boolean support) {
        if (rtcManager == null) return;

        rtcManager.setIsSupportRemoteBluetooth(support);
    }

    @Override
    public void onPause() {
        // Does nothing without an access token or before initialization. Otherwise it resets the
        // manager, clears the whiteboard and stops play-time counting.
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }
        if (!initialized) {
            return;
        }
        super.onPause();
        rtcManager.reset();

        if (whiteboardPresenter != null) {
            whiteboardPresenter.clear();
        }
        CurrentPlayTimeCount.getInstance().stopCount();
    }


    /**
     * Field initializers run before a constructor body, so this dispatcher already exists when the
     * constructors call init.
     */
    private LiveOperatorsDispatcher operatorsDispatcher = new RtcOperatorsDispatcher(this);

    @Override
    public void release() {
        // After base release, the dispatcher is dropped and the play-time counter is released.
        super.release();
        operatorsDispatcher = null;
        CurrentPlayTimeCount.getInstance().release();
    }

    @Override
    public void reload() {
        // Play-time counting stops before the base reload starts.
        CurrentPlayTimeCount.getInstance().stopCount();

        super.reload();
    }

    private void superHandleData(JSONObject object) {
        super.handleData(object);
    }

    private void superOnLiveStart() {
        super.onLiveStart();
    }

    private void superOnLiveStop() {
        super.onLiveStop();
    }
}
