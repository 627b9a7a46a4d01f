/*
 * Plays back a recorded class: initData reads the token and class id from the Intent, initView
 * passes them with the PPT area to PlaybackSdk, and onDestroy releases the SDK. Unlike the live
 * screen, nothing here pauses or reloads the SDK when the screen leaves or returns.
 */
package com.quavolio.topedu.player.activity;

import android.content.Intent;
import android.widget.FrameLayout;

import com.norlaza.lib.base.BaseActivity;
import com.quavolio.topedu.R;
import com.zalrerex.sdk.playback.PlaybackSdk;

/**
 * HT 回放: the replay of the class in "id", opened with the playback token in "token", shown in the
 * PPT/whiteboard area.
 */
public class PlaybackNativeActivity extends BaseActivity {

    private String token;
    private String id;
    PlaybackSdk playbackSdk;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_playback_native;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        id = intent.getStringExtra("id");
        mRootView.hideBackTxt();
    }

    @Override
    public void initView() {
        super.initView();
        FrameLayout pptFl = (FrameLayout) findViewById(R.id.playback_native_ppt_fl);
        playbackSdk = new PlaybackSdk(this, pptFl, token, id);
    }

    @Override
    protected void onDestroy() {
        // The SDK is released before super.onDestroy, while the activity still exists.
        playbackSdk.release();
        super.onDestroy();
    }
}
