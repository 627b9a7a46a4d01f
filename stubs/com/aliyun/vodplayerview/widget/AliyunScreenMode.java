// Stand-in for Aliyun player-view module AliyunScreenMode: the player's screen mode.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small
}
