// Stand-in for Aliyun player-view module AliyunVodPlayerView: a plain renderer that keeps its source, settings and listeners and its play state; it decodes nothing.
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.quavolio.topedu.R;

public class AliyunVodPlayerView extends RelativeLayout {

    public enum Theme {
        Blue
    }

    private final ControlView controlView;
    private final AudioManager audioManager;

    private AliyunLocalSource localSource;
    private AliyunVidSts vidSts;
    private boolean autoPlay;
    private Theme theme;
    private IAliyunVodPlayer.OnCompletionListener onCompletionListener;

    private boolean playing;
    private boolean playingBeforeStop;
    private SpeedValue speed = SpeedValue.One;

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        controlView = new ControlView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(controlView, params);
        // The control bar's full-screen switch turns the activity to landscape and back.
        controlView.findViewById(R.id.alivc_player_full_screen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                    activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
    }

    /**
     * In this stub the theme is only stored and nothing reads it, so the control bar keeps its
     * look; the Aliyun view instead hands the chosen theme to its child views, which recolour
     * themselves.
     */
    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLocalSource(AliyunLocalSource source) {
        localSource = source;
        vidSts = null;
        prepared();
    }

    public void setVidSts(AliyunVidSts vidSts) {
        this.vidSts = vidSts;
        localSource = null;
        prepared();
    }

    private void prepared() {
        playing = false;
        if (autoPlay) {
            start();
        }
    }

    public AliyunLocalSource getLocalSource() {
        return localSource;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        controlView.setOnShowMoreClickListener(listener);
    }

    public void start() {
        if (localSource != null || vidSts != null) {
            playing = true;
        }
    }

    public void pause() {
        playing = false;
    }

    /** Plays the source again from its start. */
    public void rePlay() {
        start();
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The renderer reached the end of the media: playing stops and the completion listener hears of it. */
    public void completePlay() {
        playing = false;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
    }

    public void onResume() {
        if (playingBeforeStop) {
            playingBeforeStop = false;
            start();
        }
    }

    public void onStop() {
        playingBeforeStop = playing;
        pause();
    }

    public void onDestroy() {
        playing = false;
        playingBeforeStop = false;
        localSource = null;
        vidSts = null;
        onCompletionListener = null;
        controlView.setOnShowMoreClickListener(null);
    }

    /** Handles no key itself: true lets the activity go on with the key. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * In this stub the speed is only stored for getCurrentSpeed, and no playback rate changes; the
     * Aliyun view passes the new speed on to its player.
     */
    public void changeSpeed(SpeedValue speed) {
        this.speed = speed;
    }

    public SpeedValue getCurrentSpeed() {
        return speed;
    }

    /** Music-stream volume in percent. */
    public int getCurrentVolume() {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max > 0 ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max : 0;
    }

    public void setCurrentVolume(int percent) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, percent * max / 100, 0);
    }

    /** The window's brightness in percent, or the system's when the window sets none. */
    public int getCurrentScreenBrigtness() {
        Activity activity = getActivity();
        if (activity != null) {
            float brightness = activity.getWindow().getAttributes().screenBrightness;
            if (brightness >= 0) {
                return (int) (brightness * 100);
            }
        }
        int system = Settings.System.getInt(getContext().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 255);
        return system * 100 / 255;
    }

    public void setCurrentScreenBrigtness(int percent) {
        Activity activity = getActivity();
        if (activity != null) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.screenBrightness = percent / 100f;
            activity.getWindow().setAttributes(attributes);
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
