/*
 * Plays one course video in an Aliyun player view, with a cover image, learner and consultation
 * counts and a consult button below it. The static player() helper packs vid, name, number, imgUrl
 * and type into the Intent. initData reads them back and sets the title bar, and initView fills
 * the cover area and passes vid to the player as a local source. The type extra sets both the
 * title and autoplay: 1 gives a fixed title and no autoplay, 2 gives the name and autoplay.
 * Resume, configuration and focus callbacks all lead to updatePlayerViewMode, which switches
 * between a portrait 16:9 layout and a fullscreen landscape one, and player callbacks reach the
 * activity through static listeners that hold it weakly.
 */
package com.quavolio.topedu.aliplayer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.utils.FixedToastUtils;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.more.AliyunShowMoreValue;
import com.aliyun.vodplayerview.view.more.ShowMoreView;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.util.GlideUtils;
import com.quavolio.topedu.R;
import com.quavolio.topedu.ui.activity.HomeH5MessageActivity;

import java.lang.ref.WeakReference;

public class ALiPlayerActivity extends BaseActivity {
    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView = null;

    /**
     * Read from the "vid" extra. When it is empty the start button does nothing; the same value is
     * also written to PlayParameter.PLAY_PARAM_URL and played as a local source path.
     */
    private String vid = null;
    private String name = null;
    @BindView(R.id.view_view_mask_tv)
    TextView maskTv;
    @BindView(R.id.view_view_start_tv)
    TextView startTv;
    @BindView(R.id.view_view_img)
    ImageView imageView;
    @BindView(R.id.ali_player_title)
    TextView titleTv;
    @BindView(R.id.video_view_learning_num_tv)
    TextView learningNumTv;

    @BindView(R.id.video_view_ll)
    LinearLayout allLl;

    private String imgUrl;
    /**
     * Defaults to 0 when the extra is missing, so the counts then show 0 rather than being hidden;
     * only a negative value hides the count row.
     */
    private int number;
    @BindView(R.id.consult_number_tv)
    TextView consultNumberTv;
    @BindView(R.id.video_we_want_consult)
    TextView consultTv;
    @BindView(R.id.video_bottom_content_ll)
    LinearLayout bottomContentLL;

    /**
     * Passed to the more dialog. Nothing in this class reassigns it, so the dialog is always built
     * with Small.
     */
    private AliyunScreenMode currentScreenMode = AliyunScreenMode.Small;
    private AlivcShowMoreDialog showMoreDialog;

    /**
     * Only 1 and 2 select a title and an autoplay setting. Any other value, including the
     * missing-extra default of 0, makes no title call and leaves autoplay as the player view has
     * it.
     */
    private int type;

    /**
     * Each extra is written under the key that getIntentData reads back, so a key must be renamed
     * in both places together. A non-Activity context would need FLAG_ACTIVITY_NEW_TASK, and that
     * flag is not added here.
     */
    public static void player(Context context, String vid, String name, int number,String imgUrl,int type) {
        Intent intent = new Intent(context, ALiPlayerActivity.class);
        intent.putExtra("vid", vid);
        intent.putExtra("name", name);
        intent.putExtra("number", number);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Extras are read first so that type and name are already set when the title is chosen
        // below.
        getIntentData();
        super.initData();
        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_F7F7F7));
        // Type 2 passes name with no empty check here, unlike updatePlayerViewMode, which falls
        // back to str_back_class when the name is empty.
        if (type==1){
            mRootView.showTitle(R.string.str_mine_free_class_history);
        }else if (type==2){
            mRootView.showTitle(name);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Without an Intent every field keeps its default: null strings, and 0 for number and
        // type.
        if (null != intent) {
            vid = intent.getStringExtra("vid");
            name = intent.getStringExtra("name");
            imgUrl = intent.getStringExtra("imgUrl");
            number = intent.getIntExtra("number", 0);
            type = intent.getIntExtra("type", 0);
        }
    }

    @Override
    public void initView() {
        super.initView();

        if (!TextUtils.isEmpty(name)) {
            titleTv.setText(name);
        }

        // With no cover URL the mask and count row are hidden, but the image view itself stays
        // visible.
        if (!TextUtils.isEmpty(imgUrl)) {
            GlideUtils.showImage(this, imgUrl, imageView);
        } else {
            maskTv.setVisibility(View.GONE);
            allLl.setVisibility(View.GONE);
        }

        // The consult count is number times 0.69, truncated toward zero. 100 gives (int) 69.0 =
        // 69, shown as "69次咨询"; 5 gives 3.45, shown as 3.
        if (number >= 0) {
            learningNumTv.setText(String.valueOf(number));
            consultNumberTv.setText(String.valueOf((int) (number * 0.69)) + "次咨询");
        } else {
            allLl.setVisibility(View.GONE);
        }

        initAliyunPlayerView();
    }

    @Override
    @OnClick({R.id.view_view_start_tv, R.id.video_we_want_consult})
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            // When vid is set, start hides every overlay (mask, count row and cover image) before
            // calling start(). When vid is empty nothing happens and the cover stays.
            case R.id.view_view_start_tv:
                if (!TextUtils.isEmpty(vid)) {
                    maskTv.setVisibility(View.GONE);
                    allLl.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    mAliyunVodPlayerView.start();
                }
                break;
            case R.id.video_we_want_consult:
                // Opens the consultation chat page in the in-app H5 activity.
                HomeH5MessageActivity.startActivity(this,"https://chat.example/chat/t1/chat.html?mcid=YOUR_MCID&mpid=YOUR_MPID");
                break;
            default:
                break;
        }
    }

    private void initAliyunPlayerView() {
        mAliyunVodPlayerView.setKeepScreenOn(true);
        // The vid is stored in the static PlayParameter.PLAY_PARAM_URL and then used as a local
        // source path, so any other code that reads that field sees this value.
        PlayParameter.PLAY_PARAM_URL = vid;
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        // Types other than 1 and 2 leave the player's own autoplay setting untouched.
        if (type==1) {
            mAliyunVodPlayerView.setAutoPlay(false);
        }else if (type==2){
            mAliyunVodPlayerView.setAutoPlay(true);
        }

        // The source title is empty; the page title comes from the title bar and titleTv instead.
        changePlayLocalSource(PlayParameter.PLAY_PARAM_URL, "");

        //设置完成监听器。
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        //设置更多按钮点击监听事件。
        mAliyunVodPlayerView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));

    }

    /**
     * 切换播放VID资源
     *
     * @param vid   资源vid
     * @param title 资源名称
     */
    private void changePlayVidSource(String vid, String title) {
        // Builds an STS source from the vid plus the key id, secret and token held in
        // PlayParameter statics, and stores the vid back into PLAY_PARAM_VID.
        AliyunVidSts vidSts = new AliyunVidSts();
        PlayParameter.PLAY_PARAM_VID = vid;
        vidSts.setVid(PlayParameter.PLAY_PARAM_VID);
        vidSts.setAcId(PlayParameter.PLAY_PARAM_AK_ID);
        vidSts.setAkSceret(PlayParameter.PLAY_PARAM_AK_SECRE);
        vidSts.setSecurityToken(PlayParameter.PLAY_PARAM_SCU_TOKEN);
        vidSts.setTitle(title);
        mAliyunVodPlayerView.setVidSts(vidSts);
    }

    private void onCompletion() {
        // Called through MyCompletionListener when playback ends, so the video loops until the
        // user leaves.
        mAliyunVodPlayerView.rePlay();
    }


    /**
     * 切换播放本地源
     *
     * @param url   视频源path
     * @param title 视频源title
     */
    private void changePlayLocalSource(String url, String title) {
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(url);
        alsb.setTitle(title);
        AliyunLocalSource mAliyunLocalSource = alsb.build();
        /**
         * 设置播放本地源
         */
        mAliyunVodPlayerView.setLocalSource(mAliyunLocalSource);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout is refreshed before the player resumes, so an orientation change made while
        // the activity was stopped is applied on return.
        updatePlayerViewMode();
        // The field is null after onDestroy, which clears it.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) mAliyunVodPlayerView.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * Reads the current orientation instead of taking a Configuration, so onResume,
     * onConfigurationChanged and onWindowFocusChanged can all call it. Portrait restores the title
     * bar and bottom content, but it does not bring back the mask, cover image or count row once
     * landscape or the start button has hidden them.
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                bottomContentLL.setVisibility(View.VISIBLE);
                mRootView.hideBackTxt();
                mRootView.showLine(ContextCompat.getColor(this, R.color.color_F7F7F7));
                if (type==1){
                    mRootView.showTitle(R.string.str_mine_free_class_history);
                }else if (type==2){
                    if (!TextUtils.isEmpty(name)){
                        mRootView.showTitle(name);
                    }else {
                        mRootView.showTitle(R.string.str_back_class);
                    }
                }

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // Height is 9/16 of the screen width: a width of 1080 gives 607.5, which the cast
                // cuts to 607.
                params.height = (int) ((9.0f / 16) * ScreenUtils.getWidth(this));
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // On devices matched by isStrangePhone, the fullscreen flags, immersive UI and
                // view hiding are skipped, and only the size change below applies.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // Hides the status and navigation bars. With IMMERSIVE_STICKY they reappear
                    // briefly on an edge swipe and then hide again.
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    maskTv.setVisibility(View.GONE);
                    bottomContentLL.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    allLl.setVisibility(View.GONE);

                    mRootView.hideTitleBar();
                }
                // Runs for every device in landscape, including those excluded above.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;

            }
        }
    }

    /**
     * 是否是列表中需特殊处理的机型。
     */
    protected boolean isStrangePhone() {
        // Matches on Build.DEVICE, ignoring case, and for the last two entries also on
        // Build.MANUFACTURER. The result is logged at error level on every call, which means on
        // every layout update in landscape.
        boolean strangePhone = "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
        VcPlayerLog.e("tag1115 "," Build.Device = " + Build.DEVICE + " , isStrange = " + strangePhone);
        return strangePhone;
    }


    @Override
    protected void onDestroy() {
        // The player is torn down before super.onDestroy and the field is set to null, so later
        // callbacks that check for null skip it.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the player view reports the key as not handled, false is returned and the
        // activity's default key handling is skipped. Otherwise the base class handles the key.
        if (mAliyunVodPlayerView != null && !mAliyunVodPlayerView.onKeyDown(keyCode, event))
            return false;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示更多框。
     */
    private void showMore(final ALiPlayerActivity aliPlayerActivity) {
        // A new dialog is built on every call. Speed, volume and brightness are read from the
        // player first, so the controls open at the current settings.
        showMoreDialog = new AlivcShowMoreDialog(aliPlayerActivity,currentScreenMode);
        AliyunShowMoreValue aliyunShowMoreValue = new AliyunShowMoreValue();

        aliyunShowMoreValue.setSpeed(mAliyunVodPlayerView.getCurrentSpeed());
        aliyunShowMoreValue.setVolume(mAliyunVodPlayerView.getCurrentVolume());
        aliyunShowMoreValue.setScreenBrightness(mAliyunVodPlayerView.getCurrentScreenBrigtness());
        ShowMoreView showMoreView = new ShowMoreView(aliPlayerActivity, aliyunShowMoreValue);
        showMoreDialog.setContentView(showMoreView);

        // Listeners are attached after show(), and each one acts only on later user input.
        showMoreDialog.show();
        showMoreView.setOnDownloadButtonClickListener(new ShowMoreView.OnDownloadButtonClickListener() {
            @Override
            public void onDownloadClick() {
                // The download, screen cast and barrage buttons only show a toast and close the
                // dialog.
                FixedToastUtils.show(ALiPlayerActivity.this, "功能开发中, 敬请期待...");
                showMoreDialog.dismiss();
            }
        });

        showMoreView.setOnScreenCastButtonClickListener(new ShowMoreView.OnScreenCastButtonClickListener() {
            @Override
            public void onScreenCastClick() {
                FixedToastUtils.show(ALiPlayerActivity.this, "功能开发中, 敬请期待...");
                showMoreDialog.dismiss();
            }
        });

        showMoreView.setOnBarrageButtonClickListener(new ShowMoreView.OnBarrageButtonClickListener() {
            @Override
            public void onBarrageClick() {
                FixedToastUtils.show(ALiPlayerActivity.this, "功能开发中, 敬请期待...");
                showMoreDialog.dismiss();
            }
        });

        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                // Each speed radio id maps to one SpeedValue. An id that matches none leaves the
                // speed unchanged, but the dialog is still dismissed.
                if (checkedId == R.id.rb_speed_normal) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneQuartern);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.Twice);
                } else if (checkedId == R.id.rb_speed_low) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.Low);
                }
                showMoreDialog.dismiss();
            }
        });

        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // Seek progress is passed straight through as brightness here, and as volume
                // below, on every change, whether or not the user made it.
                mAliyunVodPlayerView.setCurrentScreenBrigtness(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });

        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                mAliyunVodPlayerView.setCurrentVolume(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_ali_player;
    }


    /************************************************播放事件监听***************************************************/

    /**
     * MyShowMoreClickLisener是ALiPlayerActivity的"更多按钮被点击"监听器。
     * 将ALiPlayerActivity对象定义为"WeakReference"弱引用。
     */
    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {
        /**
         * Held weakly so that the player view, which keeps this listener, does not keep a finished
         * activity reachable.
         */
        WeakReference<ALiPlayerActivity> weakReference;

        MyShowMoreClickLisener(ALiPlayerActivity aliPlayerActivity) {
            weakReference = new WeakReference<>(aliPlayerActivity);
        }

        /**
         * 调用ALiPlayerActivity的"显示更多框"。
         */
        @Override
        public void showMore() {
            ALiPlayerActivity aliPlayerActivity = weakReference.get();
            aliPlayerActivity.showMore(aliPlayerActivity);
        }
    }

    /**
     * 播放完成后自动重播的监听器。
     */
    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<ALiPlayerActivity> activityWeakReference;

        public MyCompletionListener(ALiPlayerActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            // Null once the activity has been collected; the completion event is then dropped.
            ALiPlayerActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }
}
