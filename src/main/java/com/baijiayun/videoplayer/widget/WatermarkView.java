/*
 * Image view that overlays a watermark image in one corner of the video area inside a parent
 * container. The caller passes the video size, sample aspect ratio, aspect mode and container size
 * into a RenderMeasure and sets the watermark model, then calls doMeasure. doMeasure measures the
 * displayed video size and then either loads the watermark bitmap once through Glide or reuses the
 * cached bitmap. showWaterMark sizes the view from the bitmap and container, offsets it from the
 * container edges by a 1/32 margin plus the gap around the video, and sets gravity from the
 * model's position code.
 */
package com.baijiayun.videoplayer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.log.BJLog;
import com.baijiayun.videoplayer.render.AspectRatio;
import com.baijiayun.videoplayer.render.RenderMeasure;
import com.baijiayun.videoplayer.util.Utils;

class WatermarkView extends AppCompatImageView {

    private Bitmap bitmap;
    private int superContainerWidth;
    private int superContainerHeight;

    private FrameLayout.LayoutParams lpWatermark;

    private VideoItem.WaterMark waterMark;

    private int videoWidth;
    private int videoHeight;
    private RenderMeasure videoRenderMeasure;

    /**
     * This is the only non-private constructor, and it creates the measure object that the update
     * methods below write into.
     */
    WatermarkView(Context context) {
        super(context);
        videoRenderMeasure = new RenderMeasure();
    }

    private WatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private WatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWaterMarkModel(VideoItem.WaterMark waterMark) {
        this.waterMark = waterMark;
    }

    void updateVideoSize(int videoWidth, int videoHeight) {
        videoRenderMeasure.setVideoSize(videoWidth, videoHeight);
    }

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        videoRenderMeasure.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
    }

    void updateAspectRatio(AspectRatio currentAspectRatio) {
        videoRenderMeasure.setAspectRatio(currentAspectRatio);
    }

    /**
     * The stored size serves as the AT_MOST bound in doMeasure and as the base for the watermark's
     * size and margins.
     */
    void setContainerSize(int superContainerWidth, int superContainerHeight) {
        this.superContainerWidth = superContainerWidth;
        this.superContainerHeight = superContainerHeight;
    }

    void doMeasure() {
        // The container size is the upper bound, and the width and height read back are treated as
        // the on-screen video size when computing margins.
        videoRenderMeasure.doMeasure(
                View.MeasureSpec.makeMeasureSpec(superContainerWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(superContainerHeight, View.MeasureSpec.AT_MOST));

        videoWidth = videoRenderMeasure.getMeasureWidth();
        videoHeight = videoRenderMeasure.getMeasureHeight();

        // The first call loads asynchronously and shows the watermark from the callback, while
        // later calls reuse the cached bitmap. The watermark model must be set before the first
        // call because its url is read here.
        if (bitmap == null) {
            SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    bitmap = resource;
                    showWaterMark();
                }
            };
            Glide.with(this).asBitmap().load(waterMark.url).into(simpleTarget);
        } else {
            showWaterMark();
        }
    }

    private void showWaterMark() {
        // Each side is capped at 1/20 of the container and then treated as dp. With a 1080-wide
        // container the cap is 54, so a 200-wide bitmap gives 54, which dip2px converts to pixels.
        int dpWidth = Math.min(bitmap.getWidth(), superContainerWidth / 20);
        int dpHeight = Math.min(bitmap.getHeight(), superContainerHeight / 20);
        BJLog.d("watermark", "superContainerWidth=" + superContainerWidth + ", superContainerHeight="
                + superContainerHeight + ", dpWidth=" + dpWidth + ", dpHeight=" + dpHeight);

        if (lpWatermark == null) {
            lpWatermark = new FrameLayout.LayoutParams(Utils.dip2px(getContext(), dpWidth),
                    Utils.dip2px(getContext(), dpHeight));
        } else {
            lpWatermark.width = Utils.dip2px(getContext(), (dpWidth));
            lpWatermark.height = Utils.dip2px(getContext(), dpHeight);
        }
        int marginLeft;
        int marginRight;

        // Adds half the unused space around the video to the base margin. For example, with a
        // container width of 1080 and a video width of 960, marginLeft is 1080/32 + 120/2 = 33 +
        // 60 = 93. marginRight is the vertical offset, built the same way from the heights.
        if (videoHeight > 0 && videoWidth > 0) {
            marginLeft = superContainerWidth / 32 + (superContainerWidth - videoWidth) / 2;
            marginRight = superContainerHeight / 32 + (superContainerHeight - videoHeight) / 2;
        } else {
            marginLeft = superContainerWidth / 32;
            marginRight = superContainerHeight / 32;
        }

        // Codes 1 to 4 select top-start, top-end, bottom-end and bottom-start. Any other code
        // returns before the bitmap or layout params are applied, so the view stays unchanged.
        switch (waterMark.pos) {
            case "1":
                lpWatermark.setMargins(marginLeft, marginRight, 0, 0);
                lpWatermark.gravity = Gravity.TOP | Gravity.START;
                break;
            case "2":
                lpWatermark.setMargins(0, marginRight, marginLeft, 0);
                lpWatermark.gravity = Gravity.TOP | Gravity.END;
                break;
            case "3":
                lpWatermark.setMargins(0, 0, marginLeft, marginRight);
                lpWatermark.gravity = Gravity.BOTTOM | Gravity.END;
                break;
            case "4":
                lpWatermark.setMargins(marginLeft, 0, 0, marginRight);
                lpWatermark.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            default:
                return;
        }
        setImageBitmap(bitmap);
        setLayoutParams(lpWatermark);
        // Applies the same params again later, from the view's message queue on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                setLayoutParams(lpWatermark);
            }
        });
    }
}
