/*
 * Owns the RTC engine for one room and the cache of users on the stage. connectRtc creates an
 * RtcEngineHandler with this class as its event listener and requests room data through RtcModel
 * with an RtcInitDataCallback. Until engineReady is set, createLocalVideo and createRemoteVideo
 * return placeholder SurfaceViews and queue the users in pendingUsers, which access$7200 replays
 * later. Stage and media commands update both the engine and RtcUserCacher, and engine events are
 * passed on to the join, status, error and member listeners. disconnectRtc and release clear
 * readiness, empty the queue and free the engine.
 */
package com.zalrerex.sdk.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.zalrerex.rtc.RtcEngineHandler;
import com.zalrerex.rtc.openlive.config.RtcVideoType;
import com.zalrerex.rtc.openlive.event.RtcEventListener;
import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.ErrorEvent;
import com.zalrerex.sdk.event.ListenerManager;
import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.model.RtcModel;
import com.zalrerex.sdk.rtc.desktop.DesktopPresenter;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;
import com.zalrerex.sdk.rtc.entity.RtcUserCacher;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.entity.VideoProfile;
import com.zalrerex.sdk.rtc.interfaces.OnRtcErrorListener;
import com.zalrerex.sdk.rtc.interfaces.OnRtcMemberListener;
import com.zalrerex.sdk.rtc.interfaces.OnRtcStatusListener;
import com.zalrerex.utils.checkNetUtil.CheckNetSpeed;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RtcController implements RtcEventListener {
    /**
     * Stage users keyed by xid, shared by the stage commands and the engine callbacks.
     */
    private RtcUserCacher userCacher = new RtcUserCacher();
    private Context context;
    private String roomId;
    /**
     * Null before connectRtc and after disconnectRtc; engine calls are skipped while it is null.
     */
    RtcEngineHandler engineHandler;
    /**
     * When true, leaving the stage disconnects RTC entirely; when false, the engine switches to
     * audience.
     */
    private boolean mixEnabled = false;
    /**
     * Must be set through setDesktopPerseneter before disconnectRtc runs, because disconnectRtc
     * uses it without a null check.
     */
    private DesktopPresenter desktopPresenter;
    private RtcJoinAndFirstFrameListener joinAndFirstFrameListener;
    private OnRtcStatusListener statusListener;
    OnRtcErrorListener errorListener;
    OnRtcMemberListener memberListener;

    /**
     * Users whose video was requested before the engine was ready. createLocalVideo and
     * createRemoteVideo fill it, access$7200 drains it, and disconnectRtc empties it.
     */
    ConcurrentLinkedQueue<RtcUserEntity> pendingUsers;
    /**
     * Volatile, so a change made on one thread is visible to video creation on another.
     */
    volatile boolean engineReady = false;
    VideoProfile videoProfile;

    public RtcController(Context context, String roomId, VideoProfile videoProfile) {
        this.roomId = roomId;
        this.context = context;
        this.videoProfile = videoProfile;
        pendingUsers = new ConcurrentLinkedQueue<>();
        // Listeners are fetched by key once here; a listener registered later is not seen by this
        // controller.
        errorListener = (OnRtcErrorListener) ListenerManager.getInstance().getListener(4099);
        memberListener = (OnRtcMemberListener) ListenerManager.getInstance().getListener(4114);
        ListenerManager.getInstance().getListener(4100);
    }

    /**
     * Sets engineReady so later video requests go straight to the engine instead of the queue. It
     * returns true.
     */
    static boolean access$6700(RtcController controller, boolean ready) {
        controller.engineReady = true;
        return true;
    }

    /**
     * Polls only as many entries as the queue held at the start. If up() queues a user again
     * because the engine is still not ready, that entry waits for the next call; for example, with
     * A and B queued, exactly two polls run. The member listener receives onUp with the view up()
     * returns.
     */
    static void access$7200(RtcController controller) {
        ConcurrentLinkedQueue<RtcUserEntity> pendingUsers = controller.pendingUsers;
        if (pendingUsers != null && !pendingUsers.isEmpty()) {
            int count = pendingUsers.size();
            for (int i = 0; i < count; i++) {
                RtcUserEntity entity = pendingUsers.poll();
                if (entity != null && controller.userCacher.contains(entity.getXid())) {
                    // up() adds the entity to the user cache again before it creates the view.
                    // Entries whose user was removed from the cache while waiting are skipped.
                    SurfaceView view = controller.up(entity.isMe(), entity);
                    OnRtcMemberListener memberListener = controller.memberListener;
                    if (memberListener != null) {
                        memberListener.onUp(entity, view);
                    }
                }
            }
        }
    }

    /**
     * 获取上讲台用户
     *
     * @param xid 用户ID
     */
    public RtcUserEntity getUpUserEntity(int xid) {
        return userCacher.getUpUserEntity(xid);
    }

    /**
     * 缓存上讲台用户
     */
    public void addUpUserEntity(RtcUserEntity entity) {
        if (userCacher == null || entity == null) return;
        userCacher.addUpUser(entity);
    }

    public void updateScore(int uid, int score) {
        userCacher.updateScore(uid, score);
    }

    public RtcUserEntity updateDrawPower(int uid, int drawPower) {
        return userCacher.updateDrawPower(uid, drawPower);
    }

    public void addZhuboEntity(RtcUserEntity entity) {
        if (userCacher == null || entity == null) return;
        userCacher.addZhuboEntity(entity);
    }

    /**
     * 缓存上讲台用户map
     *
     * @param upUserMap 上讲台用户map
     */
    public void addUpUserMap(Map<Integer, RtcUserEntity> upUserMap) {
        if (userCacher == null || upUserMap == null) return;
        userCacher.addUpUserMap(upUserMap);
    }

    /**
     * 清空上讲台用户缓存
     */
    public void rtcUpUserListClear() {
        if (userCacher != null) {
            userCacher.clearRtcUpUser();
        }
    }

    /**
     * 设置是否为混合布局
     *
     * @param isMix true:混合
     */
    public void setIsMix(boolean isMix) {
        mixEnabled = isMix;
    }

    /**
     * 获取是否为混合布局
     *
     * @return 是否为混合布局
     */
    public boolean getIsMix() {
        return mixEnabled;
    }

    /**
     * 上讲台
     *
     * @param isMyself   上讲台的是否是自己
     * @param rtcUserMap 上讲台用户对象
     * @return SurfaceView 用户视频
     */
    public SurfaceView up(boolean isMyself, RtcUserEntity rtcUserMap) {
        // The user is cached before the engine check. Without an engine the user is still
        // recorded, and the method returns null.
        if (rtcUserMap == null) return null;
        ZalreRexLogger.i("上讲台");
        addUpUserEntity(rtcUserMap);
        if (engineHandler == null) return null;
        SurfaceView upView = null;
        // The local user always gets a video. A remote user gets one only if the cache marks them
        // as up; otherwise null is returned.
        if (isMyself) {
            upView = createLocalVideo(rtcUserMap);
        } else {
            if (userCacher.isUserUp(rtcUserMap.getXid())) {//是否为上麦用户
                upView = createRemoteVideo(rtcUserMap);
            }
        }
        return upView;
    }

    /**
     * 被踢下讲台
     *
     * @param isMine     被踢的是否是自己
     * @param rtcUserMap 被移除的用户对象
     */
    public void kicked(boolean isMine, RtcUserEntity rtcUserMap) {
        ZalreRexLogger.i("被下讲台");
        // Removes the user from the cache. For the local user, it resets the apply status to 0,
        // which lets autoApplyUp apply again, then disconnects RTC in mixed layout or switches the
        // engine to audience otherwise.
        if (rtcUserMap == null) return;
        removeUpUserEntity(rtcUserMap.getXid());
        if (isMine) {
            RtcInfoRepository.getInstance().setUserApplyStatus(0);
            if (mixEnabled) {
                disconnectRtc();
                return;
            }
            switchAudience();
        }
    }

    /**
     * 下讲台
     *
     * @param isMyself   下讲台的是否是自己
     * @param rtcUserMap 下讲台用户对象
     */
    public void down(boolean isMyself, RtcUserEntity rtcUserMap) {
        // Same steps as kicked; only the log line comes after the null check.
        if (rtcUserMap == null) return;
        ZalreRexLogger.i("下讲台");
        removeUpUserEntity(rtcUserMap.getXid());
        if (isMyself) {
            RtcInfoRepository.getInstance().setUserApplyStatus(0);
            if (mixEnabled) {
                disconnectRtc();
                return;
            }
            switchAudience();
        }
    }

    /**
     * 关闭视频
     *
     * @param uid      用户id
     * @param isMyself 是否是自己
     * @return 被关闭视频的用户信息
     */
    public RtcUserEntity closeVideo(int uid, boolean isMyself, int videoStatus) {
        // Only the local user's engine video is toggled. For anyone else, only the cached status
        // is set to videoStatus. Returns the updated entity, or null when there is no cache.
        if (isMyself) {
            if (engineHandler != null) {
                engineHandler.enableLocalVideo(false);
            }
        }
        if (userCacher != null) {
            return userCacher.updateVideo(uid, videoStatus);
        }
        return null;
    }

    /**
     * 打开视频
     *
     * @param uid      用户id
     * @param isMyself 是否是自己
     * @return 被打开视频的用户信息
     */
    public RtcUserEntity openVideo(int uid, boolean isMyself, int videoStatus) {
        if (isMyself) {
            if (engineHandler != null) {
                engineHandler.enableLocalVideo(true);
            }
        }
        if (userCacher != null) {
            return userCacher.updateVideo(uid, videoStatus);
        }
        return null;
    }

    /**
     * 关闭音频
     *
     * @param uid      用户id
     * @param isMyself 是否是自己
     * @return 被静音的用户信息
     */
    public RtcUserEntity closeAudio(int uid, boolean isMyself, int audioStatus) {
        // Follows the closeVideo pattern but mutes the local audio stream instead of disabling
        // video.
        if (isMyself) {
            if (engineHandler != null) {
                engineHandler.muteLocalAudioStream(true);
            }
        }
        if (userCacher != null) {
            return userCacher.updateAudio(uid, audioStatus);
        }
        return null;
    }

    /**
     * 打开音频
     *
     * @param uid      用户id
     * @param isMyself 是否是自己
     * @return 被打开音频的用户信息
     */
    public RtcUserEntity openAudio(int uid, boolean isMyself, int audioStatus) {
        if (isMyself) {
            if (engineHandler != null) {
                engineHandler.muteLocalAudioStream(false);
            }
        }
        if (userCacher != null) {
            return userCacher.updateAudio(uid, audioStatus);
        }
        return null;
    }

    /**
     * 切换视频
     *
     * @param isOpen 是否打开视频
     * @return 被打开视频的用户信息
     */
    public RtcUserEntity switchVideo(boolean isOpen) {
        if (engineHandler != null) {
            engineHandler.enableLocalVideo(isOpen);
        }
        if (userCacher != null) {
            // Stores 11 when opening and 10 when closing for the local user, whose id is
            // MtConfig.xid parsed as an int.
            return userCacher.updateVideo(Integer.parseInt(MtConfig.xid), isOpen ? 11 : 10);
        }
        return null;
    }

    /**
     * 切换音频
     *
     * @param isOpen 是否打开音频
     * @return 音频状态变化的用户信息
     */
    public RtcUserEntity switchAudio(boolean isOpen) {
        if (engineHandler != null) {
            // The mute flag is the inverse of isOpen: opening passes false.
            engineHandler.muteLocalAudioStream(!isOpen);
        }
        if (userCacher != null) {
            return userCacher.updateAudio(Integer.parseInt(MtConfig.xid), isOpen ? 11 : 10);
        }
        return null;
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        if (engineHandler == null) return;
        engineHandler.switchCamera();
    }

    /**
     * 设置播放音量大小
     *
     * @param volume 音量
     */
    public void adjustPlaybackSignalVolume(int volume) {
        if (engineHandler != null) {
            engineHandler.adjustPlaybackSignalVolume(volume);
        }
    }

    @Deprecated
    public void setIsSupportRemoteBluebooth(boolean isSupport) {
    }

    /**
     * 连接rtc
     *
     * @param localUserEntity 本地用户
     */
    public void connectRtc(RtcUserEntity localUserEntity) {
        // The engine is created once and reused on later calls. Room data is requested on every
        // call, and RtcInitDataCallback receives this controller and the local user to continue
        // setup.
        if (engineHandler == null) {
            engineHandler = new RtcEngineHandler(context);
            engineHandler.setRtcEventListener(this);
        }
        new RtcModel().initRtcData(roomId, new RtcInitDataCallback(this, localUserEntity));
    }

    /**
     * 断开Rtc连接，释放资源
     */
    public void disconnectRtc() {
        // Readiness is cleared and the queue emptied first, so queued users are not replayed onto
        // an engine that is being released. A running desktop share is stopped, then the engine
        // leaves the channel, is released and set to null so that connectRtc builds a new one.
        engineReady = false;
        pendingUsers.clear();
        if (desktopPresenter.isStartedRtcDesktop()) {
            desktopPresenter.stopRtcDesktop();
        }

        if (engineHandler == null) return;
        engineHandler.leaveChannel();
        engineHandler.release();
        engineHandler = null;
    }

    /**
     * 创建上麦用户的远端视频，引擎未就绪时先加入等待队列
     *
     * @param userEntity 上麦成员
     */
    private SurfaceView createRemoteVideo(RtcUserEntity userEntity) {
        if (engineHandler == null) return null;
        SurfaceView remoteVideo = null;
        // When the engine is not ready, the user is queued and a plain SurfaceView is returned.
        // That placeholder is not bound to the engine; access$7200 later creates the real view.
        if (engineReady) {
            remoteVideo = engineHandler.setUpVideo(userEntity.getXid(), RtcVideoType.VIDEO_REMOTE);
        } else {
            pendingUsers.add(userEntity);
            remoteVideo = new SurfaceView(context);
        }

        return remoteVideo;
    }

    /**
     * 创建本地视频，引擎未就绪时先加入等待队列
     */
    public SurfaceView createLocalVideo(RtcUserEntity userEntity) {

        // Apply status 2 is stored before the engine check, so even a queued or engine-less
        // request counts as applied for autoApplyUp in LiveRtcManager.
        if (userEntity == null) return null;

        //设置用户申请状态
        RtcInfoRepository.getInstance().setUserApplyStatus(2);

        if (engineHandler == null) return null;
        SurfaceView localVideo = null;
        if (engineReady) {
            // The engine is configured with mode 1 only once it is ready, then the local video is
            // created with the user's current audio and video flags.
            engineHandler.configEngine(1);
            localVideo = engineHandler.createLocalVideo(userEntity.getXid(), userEntity.isAudioOpen(), userEntity.isVideoOpen());
        } else {
            pendingUsers.add(userEntity);
            localVideo = new SurfaceView(context);
        }

        return localVideo;
    }

    /**
     * 移除缓存
     *
     * @param xid 用户id
     * @return 已经被移除的用户信息
     */
    public RtcUserEntity removeUpUserEntity(int xid) {
        // Returns the removed entity. Removal also makes access$7200 skip any queued entry for
        // this user.
        return userCacher.remove(xid);
    }

    /**
     * 连接桌面流
     */
    public View createDesktopVideo() {
        if (engineHandler == null) return null;
        ZalreRexLogger.i("创建桌面视频");
        // The desktop share is bound as remote uid 2, the uid that onFirstRemoteVideoDecoded and
        // onUserJoined single out.
        return engineHandler.setUpVideo(2, RtcVideoType.VIDEO_REMOTE);
    }

    /**
     * 切换为观众
     */
    public void switchAudience() {
        if (engineHandler != null) {
            engineHandler.configEngine(2);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {//加入频道成功回调
        if (joinAndFirstFrameListener != null) {
            // Only the local user's join, where uid equals MtConfig.xid, is reported to the
            // listener.
            if (uid == Integer.parseInt(MtConfig.xid)) {//自己加入频道
                joinAndFirstFrameListener.onJoinChannelSuccess();
            }
        }
    }

    /**
     * 远端视频首帧解码
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid) {
        // uid 2 is the stream createDesktopVideo binds, so its first decoded frame is reported as
        // desktop success.
        if (uid == 2) {
            if (joinAndFirstFrameListener != null) {
                joinAndFirstFrameListener.onDesktopSuccess();
            }
        }
    }

    @Override
    public void onRejoinChannelSuccess() {//重新加入频道成功回调
        if (statusListener == null) return;
        statusListener.onReConnectSuccess();
    }

    @Override
    public void onConnectionInterrupted() {
        if (statusListener != null) {
            statusListener.onConnectionInterrupted();
        }
    }

    @Override
    public void onConnectionLost() {

    }

    /**
     * 网络质量报告回调
     *
     * @param quality 网络质量
     */
    @Override
    public void onNetworkQuality(int quality) {
        CheckNetSpeed.getInstance().setRtcNetWorkQuality(quality);
    }


    @Override
    public void onError(int code) {
        if (errorListener != null) {
            // Passes the code along with the result of ErrorEvent.contains(code).
            errorListener.onError(code, ErrorEvent.contains(code));
        }
    }

    public void release() {
        // Clears the cache and the mixed flag, then disconnects, so release always frees the
        // engine whatever the layout.
        clearRtcUpUserCache();
        setIsMix(false);
        disconnectRtc();
    }

    /**
     * 清除上讲台用户缓存
     */
    public void clearRtcUpUserCache() {
        if (userCacher != null) {
            userCacher.clearAll();
        }
    }

    /**
     * 设置Rtc连接状态监听
     *
     * @param onRtcStatusListener 监听实体对象
     */
    public void setOnRtcStatusListener(OnRtcStatusListener onRtcStatusListener) {
        this.statusListener = onRtcStatusListener;
    }

    /**
     * 设置加入房间成功和第一帧视频监听
     */
    public void setOnRtcJoinAndFirstFrameListener(RtcJoinAndFirstFrameListener joinAndFirstFrameLinter) {
        this.joinAndFirstFrameListener = joinAndFirstFrameLinter;
    }

    public void setDesktopPerseneter(DesktopPresenter desktopPerseneter) {
        this.desktopPresenter = desktopPerseneter;
    }

    /**
     * 监听加入频道成功和桌面共享流首帧
     */
    public static interface RtcJoinAndFirstFrameListener {

        void onDesktopSuccess();

        void onJoinChannelSuccess();

    }

    /**
     * 摄像头流推送结果
     */
    @Override
    public void onStreamPublish(int i) {
    }

    /**
     * 本地视频第一帧显示
     */
    @Override
    public void onFirstLocalVideoFrame() {
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
    }

    /**
     * 远端用户离线回调
     *
     * @param uid    用户ID
     * @param reason 离线原因
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        // Reported only while MtConfig.isLiving is true, a member listener exists and the uid is
        // in the cache.
        if (!MtConfig.isLiving) return;
        if (memberListener == null) return;
        if (!userCacher.contains(uid)) return;
        RtcUserEntity entity = userCacher.getUpUserEntity(uid);
        memberListener.onOffline(entity, reason);
    }

    /**
     * 远端用户加入当前频道回调
     *
     * @param uid 用户ID
     */
    @Override
    public void onUserJoined(int uid, int i) {
        // uid 2 is skipped. addRtcCmd records every other joining uid before the up check, and
        // only users already up get a remote video and an onUp call. If the engine is not ready,
        // onUp receives the placeholder view, and access$7200 later calls onUp again with the real
        // one.
        if (uid == 2) return;
        userCacher.addRtcCmd(uid);
        if (!userCacher.isUserUp(uid)) return;
        RtcUserEntity entity = userCacher.getUpUserEntity(uid);
        if (entity == null) return;
        SurfaceView video = createRemoteVideo(entity);
        if (memberListener != null && entity != null && video != null) {
            memberListener.onUp(entity, video);
        }
    }

    @Override
    public void onWarning(int code) {
    }

}
