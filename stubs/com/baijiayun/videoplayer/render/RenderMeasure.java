// Stand-in for Baijiayun video player SDK RenderMeasure: fits the video (its size times its sample aspect ratio) into the measure specs, keeping its ratio.
package com.baijiayun.videoplayer.render;

import android.view.View;

public class RenderMeasure {

    private int videoWidth;
    private int videoHeight;
    private int sarNum;
    private int sarDen;
    private int measureWidth;
    private int measureHeight;

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setVideoSampleAspectRatio(int sarNum, int sarDen) {
        this.sarNum = sarNum;
        this.sarDen = sarDen;
    }

    /**
     * AspectRatio names no ratio, so the video's own is always kept.
     */
    public void setAspectRatio(AspectRatio aspectRatio) {
    }

    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth <= 0 || videoHeight <= 0) {
            measureWidth = maxWidth;
            measureHeight = maxHeight;
            return;
        }
        long width = videoWidth;
        if (sarNum > 0 && sarDen > 0) {
            width = width * sarNum / sarDen;
        }
        if (width * maxHeight > (long) maxWidth * videoHeight) {
            measureWidth = maxWidth;
            measureHeight = (int) ((long) maxWidth * videoHeight / width);
        } else {
            measureHeight = maxHeight;
            measureWidth = (int) (width * maxHeight / videoHeight);
        }
    }

    public int getMeasureWidth() {
        return measureWidth;
    }

    public int getMeasureHeight() {
        return measureHeight;
    }
}
