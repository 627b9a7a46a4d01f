// Stand-in for the vendor's BaseLiveSdk: holds what LiveRtcSdk sets up and, once its manager and views exist, enters the room with the access token.
package com.zalrerex.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.presenter.BaseLiveManager;
import com.zalrerex.sdk.presenter.WhiteboardPresenterImpl;
import com.zalrerex.sdk.widget.PptContainerWidget;
import com.zalrerex.sdk.widget.PptPageWidget;
import com.zalrerex.utils.CurrentPlayTimeCount;

import org.json.JSONObject;

public abstract class BaseLiveSdk<T extends BaseLiveManager> implements BaseLiveManager.OnInitListener {

    protected Context appContext;
    protected String accessToken;
    protected boolean initialized;
    protected T rtcManager;
    protected WhiteboardPresenterImpl whiteboardPresenter;
    protected PptContainerWidget containerWidget;
    protected PptPageWidget pageWidget;
    protected ViewGroup pptContainer;
    protected ViewGroup desktopContainer;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable enterRoom = new Runnable() {
        @Override
        public void run() {
            if (rtcManager != null) {
                rtcManager.enterRoom(accessToken, BaseLiveSdk.this);
            }
        }
    };

    /**
     * The subclass builds its manager and views after this returns, so the room is entered from
     * the main looper, the way the room server's answer arrives.
     */
    public void init(Context context, String token) {
        appContext = context.getApplicationContext();
        accessToken = token;
        mainHandler.post(enterRoom);
    }

    protected abstract void initView(ViewGroup presentation, ViewGroup desktop);

    @Override
    public void onInitSuccess() {
        initialized = true;
    }

    /**
     * The subclass resets the manager after this, so the room has to be entered again (reload).
     */
    public void onPause() {
        initialized = false;
    }

    public void reload() {
        if (rtcManager == null) {
            return;
        }
        mainHandler.removeCallbacks(enterRoom);
        initialized = false;
        rtcManager.reset();
        rtcManager.reload(accessToken, this);
    }

    public void release() {
        mainHandler.removeCallbacks(enterRoom);
        initialized = false;
        if (rtcManager != null) {
            rtcManager.release();
            rtcManager = null;
        }
    }

    /**
     * Custom room data the vendor's server pushes; the stand-in server pushes none.
     */
    protected void handleData(JSONObject data) {
    }

    protected void onLiveStart() {
        MtConfig.isLiving = true;
        CurrentPlayTimeCount.getInstance().startCount();
    }

    protected void onLiveStop() {
        MtConfig.isLiving = false;
        CurrentPlayTimeCount.getInstance().stopCount();
    }
}
