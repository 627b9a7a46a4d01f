// Stand-in for the vendor's RtcWorkerThread: owns the Agora engine and its config; engine calls run on the calling thread and the thread only lives until exit().
package com.zalrerex.rtc;

import android.content.Context;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcWorkerThread extends Thread {

    public static class EngineConfig {
        public int mClientRole;
        public int mUid;
    }

    private final Context context;
    private final EngineConfig engineConfig = new EngineConfig();
    private RtcEngine rtcEngine;
    private boolean ready;
    private boolean exited;

    public RtcWorkerThread(Context context) {
        this.context = context;
        // A room never left must not keep the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        synchronized (this) {
            ready = true;
            notifyAll();
            while (!exited) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public synchronized void waitForReady() {
        while (!ready) {
            try {
                wait(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public synchronized void exit() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            RtcEngine.destroy();
            rtcEngine = null;
        }
        exited = true;
        notifyAll();
    }

    public synchronized RtcEngine ensureRtcEngineReadyLock(String appId, IRtcEngineEventHandler handler) {
        if (rtcEngine == null) {
            rtcEngine = RtcEngine.create(context, appId, handler);
        }
        return rtcEngine;
    }

    public synchronized RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public EngineConfig getEngineConfig() {
        return engineConfig;
    }

    public synchronized void configEngine(int cRole) {
        engineConfig.mClientRole = cRole;
        if (rtcEngine != null) rtcEngine.setClientRole(cRole);
    }

    public void joinChannel(String token, String channelName, int uid) {
        RtcEngine engine;
        synchronized (this) {
            engineConfig.mUid = uid;
            engine = rtcEngine;
        }
        // Outside the lock: the engine reports the join to its handler from inside this call.
        if (engine != null) engine.joinChannel(token, channelName, "", uid);
    }

    public void leaveChannel() {
        RtcEngine engine = getRtcEngine();
        if (engine != null) engine.leaveChannel();
    }

    public synchronized void muteLocalAudioStream(boolean mute) {
        if (rtcEngine != null) rtcEngine.muteLocalAudioStream(mute);
    }

    public synchronized void enableLocalVideo(boolean enabled) {
        if (rtcEngine != null) rtcEngine.enableLocalVideo(enabled);
    }

    public synchronized void enableWebSdkInteroperability(boolean enabled) {
        if (rtcEngine != null) rtcEngine.enableWebSdkInteroperability(enabled);
    }

    public synchronized void adjustPlaybackSignalVolume(int volume) {
        if (rtcEngine != null) rtcEngine.adjustPlaybackSignalVolume(volume);
    }

    public synchronized void setupLocalVideo(VideoCanvas canvas) {
        if (rtcEngine != null) rtcEngine.setupLocalVideo(canvas);
    }

    public synchronized void setupLocalVideo(VideoCanvas canvas, boolean mirror, boolean onTop) {
        setupLocalVideo(canvas);
    }

    public synchronized void setupRemoteVideo(VideoCanvas canvas) {
        if (rtcEngine != null) rtcEngine.setupRemoteVideo(canvas);
    }

    public synchronized void startPreview() {
        if (rtcEngine != null) rtcEngine.startPreview();
    }

    public synchronized void setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        if (rtcEngine != null) rtcEngine.setVideoEncoderConfiguration(config);
    }

    public synchronized void setLiveTranscoding(LiveTranscoding transcoding) {
        if (rtcEngine != null) rtcEngine.setLiveTranscoding(transcoding);
    }

    public synchronized void addPublishStreamUrl(String url, boolean transcodingEnabled) {
        if (rtcEngine != null) rtcEngine.addPublishStreamUrl(url, transcodingEnabled);
    }

    public synchronized void removePublishStreamUrl(String url) {
        if (rtcEngine != null) rtcEngine.removePublishStreamUrl(url);
    }
}
