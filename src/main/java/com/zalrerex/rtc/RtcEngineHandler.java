/*
 * Connects an Agora RTC engine to the app in both directions. Control calls are forwarded to a
 * background RtcWorkerThread, which the constructor starts and waits on until it is ready. Engine
 * callbacks are packed into Messages with integer codes and posted to a handler on the main
 * looper; that handler unpacks them and calls the weakly held RtcEventListener. The expected order
 * is: construct, init(appId) so the engine reports to this object, then join and use the channel.
 * release drops pending events, stops the worker, and nulls the handler so that late callbacks are
 * ignored.
 */
package com.zalrerex.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.zalrerex.rtc.openlive.config.RtcVideoType;
import com.zalrerex.rtc.openlive.event.RtcEventListener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.lang.ref.WeakReference;

public class RtcEngineHandler extends IRtcEngineEventHandler {
    /**
     * Set to null by release, which is why every callback checks it before posting.
     */
    private RtcEventListenerHandler listenerHandler;
    /**
     * Null until initWorkerThread succeeds and again after deInitWorkerThread; most forwarding
     * methods return early while it is null.
     */
    private RtcWorkerThread workerThread;
    private WeakReference<Context> contextRef;
    public RtcEngineHandler(Context context) {
        // Only the application context is kept, and weakly, so a collected context makes
        // initWorkerThread and the view factories return without acting.
        this.contextRef=new WeakReference<>(context.getApplicationContext());
        this.listenerHandler=new RtcEventListenerHandler(Looper.getMainLooper());
        initWorkerThread();
    }

    public void addPublishStreamUrl(String streamUrl,boolean isTranscodingEnabled){
        // An empty URL is ignored rather than forwarded.
        if(null==workerThread||TextUtils.isEmpty(streamUrl))
            return;
        workerThread.addPublishStreamUrl(streamUrl,isTranscodingEnabled);
    }

    public void adjustPlaybackSignalVolume(int volume){
        if(null!=workerThread){
            workerThread.adjustPlaybackSignalVolume(volume);
        }
    }

    public void configEngine(int cRole){
        if(null==workerThread)
            return;
        workerThread.configEngine(cRole);
    }

    /**
     * Returns null once the context is collected. The view is placed on top of the window and
     * marked as a media overlay before it is bound as the local canvas.
     */
    public SurfaceView createLocalVideo(int uid,boolean isMirror,boolean isOnTop){
        Context context = contextRef.get();
        if(context==null)
            return null;
        SurfaceView surfaceView= RtcEngine.CreateRendererView(context.getApplicationContext());
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);
        workerThread.setupLocalVideo(new VideoCanvas(surfaceView, 2, uid),isMirror,isOnTop);
        return surfaceView;
    }

    /**
     * Shares a lock with initWorkerThread and getWorkerThread. exit asks the worker to stop and
     * join waits for it; an interrupt is only printed, and the reference is cleared either way.
     */
    public synchronized void deInitWorkerThread(){
        workerThread.exit();
        try {
            workerThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        workerThread=null;
    }

    public void enableLocalVideo(boolean isEnabled){
        if(null==workerThread)
            return;
        workerThread.enableLocalVideo(isEnabled);
    }

    public void enableWebSdkInteroperability(boolean en){
        workerThread.enableWebSdkInteroperability(en);
    }

    /**
     * Role and uid are read from, and written to, the engine config held by the worker.
     */
    public int getLocalRole(){
        return workerThread.getEngineConfig().mClientRole;
    }

    public int getLocalUid(){
        return workerThread.getEngineConfig().mUid;
    }

    public synchronized RtcWorkerThread getWorkerThread() {
        return workerThread;
    }

    /**
     * Passes this object to the worker as the engine's event handler, so engine events reach the
     * callbacks below.
     */
    public void init(String appId){
        if(null==workerThread)
            return;
        workerThread.ensureRtcEngineReadyLock(appId,this);
    }

    /**
     * Calling this again does nothing while a worker exists. waitForReady blocks the caller until
     * the new thread reports that it is ready.
     */
    public synchronized void initWorkerThread() {
        if(workerThread==null){
            Context context = contextRef.get();
            if(context==null)
                return;
            workerThread=new RtcWorkerThread(context.getApplicationContext());
            workerThread.start();
            workerThread.waitForReady();
        }
    }

    public void joinChannel(String token,String channelName,int optionalUid){
        if(null==workerThread)
            return;
        workerThread.joinChannel(token,channelName,optionalUid);
    }

    public void leaveChannel(){
        if(null==workerThread)
            return;
        workerThread.leaveChannel();
    }

    public void muteLocalAudioStream(boolean mute){
        if(null==workerThread)
            return;
        workerThread.muteLocalAudioStream(mute);
    }

    @Override
    public void onConnectionInterrupted() {
        if(null==listenerHandler)
            return;
        // Each callback posts a code that must match a case in handleMessage; posting moves
        // delivery onto the main looper.
        listenerHandler.sendEmptyMessage(4385);
    }

    @Override
    public void onConnectionLost() {
        if(null==listenerHandler)
            return;
        listenerHandler.sendEmptyMessage(4384);
    }

    @Override
    public void onError(int err) {
        if(null==listenerHandler)
            return;
        // Message.obtain takes a message from the pool; arg1 carries the error code.
        Message msg= Message.obtain();
        msg.what= 4376;
        msg.arg1=err;
        listenerHandler.sendMessage(msg);
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        if(null==listenerHandler)
            return;
        listenerHandler.sendEmptyMessage(4369);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        if(null==listenerHandler)
            return;
        Message msg=Message.obtain();
        msg.what=4387;
        msg.arg1=uid;
        listenerHandler.sendMessage(msg);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if(null==listenerHandler)
            return;
        Message msg=Message.obtain();
        msg.what=4370;
        msg.arg1=uid;
        msg.arg2=elapsed;
        msg.obj=channel;
        listenerHandler.sendMessage(msg);
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {

    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        if(null==listenerHandler)
            return;
        // Reports with uid 0 are dropped, and only rxQuality is forwarded; txQuality is discarded.
        if(uid==0)
            return;
        Message msg=Message.obtain();
        msg.what=4371;
        msg.arg1=rxQuality;
        listenerHandler.sendMessage(msg);
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        if(null==listenerHandler)
            return;
        listenerHandler.sendEmptyMessage(4377);
    }

    @Override
    public void onRtcStats(RtcStats stats) {

    }

    @Override
    public void onStreamPublished(String url, int error) {
        if(null==listenerHandler)
            return;
        Message msg=Message.obtain();
        msg.what=4386;
        msg.arg1=error;
        listenerHandler.sendMessage(msg);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        if(null==listenerHandler)
            return;
        Message msg=Message.obtain();
        msg.what=4373;
        msg.arg1=uid;
        msg.arg2=elapsed;
        listenerHandler.sendMessage(msg);
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        if(null==listenerHandler)
            return;
        Message msg=Message.obtain();
        msg.what=4375;
        msg.arg1=uid;
        // The boolean is boxed into obj and unboxed by a cast in handleMessage.
        msg.obj=muted;
        listenerHandler.sendMessage(msg);
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        if(null==listenerHandler)
            return;
        Message msg=Message.obtain();
        msg.what=4374;
        msg.arg1=uid;
        msg.obj=muted;
        listenerHandler.sendMessage(msg);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if(null==listenerHandler)
            return;
        Message msg=Message.obtain();
        msg.what=4372;
        msg.arg1=uid;
        msg.arg2=reason;
        listenerHandler.sendMessage(msg);
    }

    @Override
    public void onWarning(int warn) {

    }

    /**
     * Pending messages are removed first so no queued events reach the listener. The worker is
     * then stopped, and the handler is nulled last so any engine callback arriving afterwards
     * returns early.
     */
    public void release() {
        listenerHandler.removeCallbacksAndMessages(null);
        deInitWorkerThread();
        listenerHandler=null;
        contextRef=null;
    }

    public void removePublishStreamUrl(String streamUrl){
        if(null==workerThread)
            return;
        workerThread.removePublishStreamUrl(streamUrl);
    }

    public void setLiveTranscoding(LiveTranscoding transcoding){
        if(null==workerThread)
            return;
        workerThread.setLiveTranscoding(transcoding);
    }

    public void setLocalRole(int role){
        // Writes straight into the worker's engine config.
        workerThread.getEngineConfig().mClientRole=role;
    }

    public void setLocalUid(int uid){
        workerThread.getEngineConfig().mUid=uid;
    }

    public void setRemoteVideoStreamType(int uid,int type){
        workerThread.getRtcEngine().setRemoteVideoStreamType(uid,type);
    }

    public void setRtcEventListener(RtcEventListener listener) {
        if(null==listenerHandler)
            return;
        listenerHandler.setRtcEventListener(listener);
    }

    /**
     * type selects local or remote binding. Any other value throws a RuntimeException after the
     * view has been created.
     */
    public SurfaceView setUpVideo(final int uid, final int type){
        Context context = contextRef.get();
        if(context==null||workerThread==null){
            return null;
        }
        SurfaceView surfaceView= RtcEngine.CreateRendererView(context.getApplicationContext());
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);
        if (type == RtcVideoType.VIDEO_LOCAL) {
            workerThread.setupLocalVideo(new VideoCanvas(surfaceView,2,uid));
        } else if (type == RtcVideoType.VIDEO_REMOTE) {
            workerThread.setupRemoteVideo(new VideoCanvas(surfaceView,2,uid));
        } else {
            throw new RuntimeException("video type is illegal");
        }
        return surfaceView;
    }

    public void setVideoProfile(VideoEncoderConfiguration videoEncoderConfiguration){
        if(null==workerThread||null==videoEncoderConfiguration)
            return;
        workerThread.setVideoEncoderConfiguration(videoEncoderConfiguration);
    }

    public void startPreview(){
        if(null==workerThread)
            return;
        workerThread.startPreview();
    }

    public void stopPreview(){
        if(null==workerThread)
            return;
        workerThread.getRtcEngine().stopPreview();
    }

    public int switchCamera(){
        // Returns -1 when the worker or its engine is missing; otherwise it returns the engine's
        // own result.
        if(null==workerThread||workerThread.getRtcEngine()==null){
            return -1;
        }
        return workerThread.getRtcEngine().switchCamera();
    }


    /**
     * Static, so it holds no reference to the outer handler. The listener is held weakly, so this
     * handler does not keep it alive.
     */
    private static class RtcEventListenerHandler extends Handler{
        private WeakReference<RtcEventListener> listenerRef;


        public RtcEventListenerHandler(Looper looper) {
            super(looper);
        }

        public RtcEventListener getLiveListener() {
            if(null==listenerRef)
                return null;
            return listenerRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the listener has been collected or cleared, every message is dropped; codes
            // with no case are ignored.
            RtcEventListener listener = getLiveListener();
            if(listener==null)
                return;
            switch (msg.what){
                case 4385:
                    listener.onConnectionInterrupted();
                    break;
                case 4384:
                    listener.onConnectionLost();
                    break;
                case 4376:
                    listener.onError(msg.arg1);
                    break;
                case 4369:
                    listener.onFirstLocalVideoFrame();
                    break;
                case 4387:
                    listener.onFirstRemoteVideoDecoded(msg.arg1);
                    break;
                case 4370:
                    // obj holds the channel name and arg1/arg2 hold uid and elapsed, matching how
                    // onJoinChannelSuccess fills them.
                    listener.onJoinChannelSuccess((String)msg.obj,msg.arg1,msg.arg2);
                    break;
                case 4371:
                    listener.onNetworkQuality(msg.arg1);
                    break;
                case 4377:
                    listener.onRejoinChannelSuccess();
                    break;
                case 4386:
                    listener.onStreamPublish(msg.arg1);
                    break;
                case 4373:
                    listener.onUserJoined(msg.arg1,msg.arg2);
                    break;
                case 4375:
                    boolean muted=(boolean)msg.obj;
                    listener.onUserMuteAudio(msg.arg1,muted);
                    break;
                case 4374:
                    // Reuses the variable declared in the previous case, since all cases of a
                    // switch share one scope.
                    muted=(boolean)msg.obj;
                    listener.onUserMuteVideo(msg.arg1,muted);
                    break;
                case 4372:
                    listener.onUserOffline(msg.arg1,msg.arg2);
                    break;
            }
        }

        public void setRtcEventListener(RtcEventListener liveListener) {
            // The old reference is cleared first, so passing null detaches the current listener
            // and later messages are dropped.
            if (listenerRef != null) {
                listenerRef.clear();
            }
            if(liveListener==null){
                return;
            }
            listenerRef = new WeakReference<>(liveListener);
        }
    }
}
