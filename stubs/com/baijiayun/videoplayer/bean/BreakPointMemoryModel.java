// Stand-in for Baijiayun video player SDK BreakPointMemoryModel: one remembered play position; entries are equal when their videoId is.
package com.baijiayun.videoplayer.bean;

public class BreakPointMemoryModel {

    public long videoId;
    public int pos;
    public int duration;

    public BreakPointMemoryModel(long videoId, int pos, int duration) {
        this.videoId = videoId;
        this.pos = pos;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BreakPointMemoryModel && ((BreakPointMemoryModel) o).videoId == videoId;
    }

    @Override
    public int hashCode() {
        return (int) (videoId ^ (videoId >>> 32));
    }

    @Override
    public String toString() {
        return "{videoId=" + videoId + ", pos=" + pos + ", duration=" + duration + "}";
    }
}
