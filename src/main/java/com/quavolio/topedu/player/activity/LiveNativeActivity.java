/*
 * Shows a live class: initData reads the token from the Intent, then initView hands it and the two
 * layout areas to LiveRtcSdk. The token must be read in initData before initView uses it. The
 * lifecycle methods keep the SDK in step: onPause pauses it and sets a flag, onResume reloads it
 * only after such a pause, and onDestroy releases it.
 */
package com.quavolio.topedu.player.activity;

import android.content.Intent;
import android.widget.FrameLayout;

import com.norlaza.lib.base.BaseActivity;
import com.quavolio.topedu.R;
import com.zalrerex.sdk.rtc.LiveRtcSdk;

/**
 * HT 直播: the PPT/whiteboard area and the camera area are handed to the live SDK with the access
 * token the callers put in "token".
 */
public class LiveNativeActivity extends BaseActivity {

    private String token;
    LiveRtcSdk liveRtcSdk;
    /**
     * paused is false on first start, so the first onResume does not reload the session that
     * initView has just created.
     */
    private boolean paused;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_live_native;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        mRootView.hideBackTxt();
    }

    @Override
    public void initView() {
        super.initView();
        FrameLayout pptFl = (FrameLayout) findViewById(R.id.live_native_ppt_fl);
        FrameLayout cameraFl = (FrameLayout) findViewById(R.id.live_native_camera_fl);
        liveRtcSdk = new LiveRtcSdk(this, pptFl, cameraFl, token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SDK leaves the room when paused, so coming back enters it again.
        if (paused) {
            paused = false;
            liveRtcSdk.reload();
        }
    }

    @Override
    protected void onPause() {
        // The SDK is paused before super.onPause, and the flag is set so that the next onResume
        // knows to reload.
        liveRtcSdk.onPause();
        paused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        liveRtcSdk.release();
        super.onDestroy();
    }
}
