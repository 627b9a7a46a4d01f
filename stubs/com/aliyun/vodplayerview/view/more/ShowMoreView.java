// Stand-in for Aliyun player-view module ShowMoreView: the "more" panel (speed choice, brightness and volume bars, download/cast/barrage buttons) reporting to the listeners set on it.
package com.aliyun.vodplayerview.view.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.quavolio.topedu.R;

public class ShowMoreView extends LinearLayout {

    private OnSpeedCheckedChangedListener onSpeedCheckedChangedListener;
    private OnLightSeekChangeListener onLightSeekChangeListener;
    private OnVoiceSeekChangeListener onVoiceSeekChangeListener;
    private OnDownloadButtonClickListener onDownloadButtonClickListener;
    private OnScreenCastButtonClickListener onScreenCastButtonClickListener;
    private OnBarrageButtonClickListener onBarrageButtonClickListener;

    public ShowMoreView(Context context, AliyunShowMoreValue moreValue) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.alivc_dialog_more, this, true);

        RadioGroup speedGroup = (RadioGroup) findViewById(R.id.alivc_rg_speed);
        SeekBar lightSeek = (SeekBar) findViewById(R.id.alivc_seek_light);
        SeekBar voiceSeek = (SeekBar) findViewById(R.id.alivc_seek_voice);

        if (moreValue != null) {
            if (moreValue.getSpeed() != null) {
                speedGroup.check(speedButtonId(moreValue.getSpeed()));
            }
            lightSeek.setProgress(moreValue.getScreenBrightness());
            voiceSeek.setProgress(moreValue.getVolume());
        }

        speedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (onSpeedCheckedChangedListener != null) {
                    onSpeedCheckedChangedListener.onSpeedChanged(group, checkedId);
                }
            }
        });
        lightSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onStop(seekBar);
                }
            }
        });
        voiceSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onStop(seekBar);
                }
            }
        });
        findViewById(R.id.alivc_more_download).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDownloadButtonClickListener != null) {
                    onDownloadButtonClickListener.onDownloadClick();
                }
            }
        });
        findViewById(R.id.alivc_more_cast).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onScreenCastButtonClickListener != null) {
                    onScreenCastButtonClickListener.onScreenCastClick();
                }
            }
        });
        findViewById(R.id.alivc_more_barrage).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBarrageButtonClickListener != null) {
                    onBarrageButtonClickListener.onBarrageClick();
                }
            }
        });
    }

    private static int speedButtonId(SpeedValue speed) {
        switch (speed) {
            case Low:
                return R.id.rb_speed_low;
            case OneQuartern:
                return R.id.rb_speed_onequartern;
            case OneHalf:
                return R.id.rb_speed_onehalf;
            case Twice:
                return R.id.rb_speed_twice;
            default:
                return R.id.rb_speed_normal;
        }
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener listener) {
        onSpeedCheckedChangedListener = listener;
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener listener) {
        onLightSeekChangeListener = listener;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener listener) {
        onVoiceSeekChangeListener = listener;
    }

    public void setOnDownloadButtonClickListener(OnDownloadButtonClickListener listener) {
        onDownloadButtonClickListener = listener;
    }

    public void setOnScreenCastButtonClickListener(OnScreenCastButtonClickListener listener) {
        onScreenCastButtonClickListener = listener;
    }

    public void setOnBarrageButtonClickListener(OnBarrageButtonClickListener listener) {
        onBarrageButtonClickListener = listener;
    }

    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }

    public interface OnLightSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    public interface OnVoiceSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    public interface OnDownloadButtonClickListener {
        void onDownloadClick();
    }

    public interface OnScreenCastButtonClickListener {
        void onScreenCastClick();
    }

    public interface OnBarrageButtonClickListener {
        void onBarrageClick();
    }
}
