// Stand-in for Aliyun VOD player SDK IAliyunVodPlayer: only its completion listener is used.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    interface OnCompletionListener {
        void onCompletion();
    }
}
