// Stand-in for Baijiayun video player SDK AspectRatio: the code names no ratio, so none is defined; RenderMeasure keeps the video's own ratio.
package com.baijiayun.videoplayer.render;

public enum AspectRatio {
}
