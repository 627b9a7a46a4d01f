// Stand-in for Baijiayun video player SDK VideoItem: only its watermark part (image url and corner "1"-"4") is used.
package com.baijiayun.videoplayer.bean;

public class VideoItem {

    public static class WaterMark {
        public String url;
        public String pos;
    }
}
