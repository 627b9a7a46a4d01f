// Stand-in for Agora's RtcEngine: the native engine cannot load here, so this one keeps the channel and the local audio/video state and reports a joined channel to its handler; it renders no video.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {

    private static RtcEngine instance;

    private IRtcEngineEventHandler handler;
    private String channel;
    private boolean localAudioMuted;
    private boolean localVideoEnabled = true;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * One engine per process, as the SDK has it; a second create hands the same engine the new
     * handler.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new RtcEngine(handler);
        } else {
            instance.handler = handler;
        }
        return instance;
    }

    /**
     * This stub only forgets the engine, while Agora's destroy releases the native engine and its
     * resources.
     */
    public static synchronized void destroy() {
        instance = null;
    }

    /**
     * The engine create() made and destroy() has not dropped yet, so tests can see what reached it.
     */
    public static synchronized RtcEngine getInstance() {
        return instance;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        IRtcEngineEventHandler eventHandler;
        synchronized (this) {
            channel = channelName;
            eventHandler = handler;
        }
        // This stub always succeeds and reports the join at once on the calling thread, while
        // Agora's engine returns first and calls onJoinChannelSuccess later from its own thread
        // once it has connected.
        if (eventHandler != null) {
            eventHandler.onJoinChannelSuccess(channelName, optionalUid, 0);
        }
        return 0;
    }

    public int leaveChannel() {
        IRtcEngineEventHandler eventHandler;
        synchronized (this) {
            if (channel == null) {
                return 0;
            }
            channel = null;
            eventHandler = handler;
        }
        if (eventHandler != null) {
            eventHandler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        }
        return 0;
    }

    /**
     * This stub only records the flag, while Agora's engine stops sending the local audio.
     */
    public synchronized int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public synchronized int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    /**
     * There is no camera here, so there is none to switch to.
     */
    public int switchCamera() {
        return 0;
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return 0;
    }

    public int enableWebSdkInteroperability(boolean enabled) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setLiveTranscoding(LiveTranscoding transcoding) {
        return 0;
    }

    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        return 0;
    }

    public int removePublishStreamUrl(String url) {
        return 0;
    }

    public synchronized String getChannel() {
        return channel;
    }

    public synchronized boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public synchronized boolean isLocalVideoEnabled() {
        return localVideoEnabled;
    }
}
