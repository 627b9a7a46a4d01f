// Stand-in for Aliyun player-view module ControlView: the player's control bar, here its "more" button and the full-screen switch (AliyunVodPlayerView works the switch).
package com.aliyun.vodplayerview.view.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quavolio.topedu.R;

public class ControlView extends FrameLayout {

    private OnShowMoreClickListener onShowMoreClickListener;

    public ControlView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.alivc_view_control, this, true);
        findViewById(R.id.alivc_player_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShowMoreClickListener != null) {
                    onShowMoreClickListener.showMore();
                }
            }
        });
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
        onShowMoreClickListener = listener;
    }

    public interface OnShowMoreClickListener {
        void showMore();
    }
}
