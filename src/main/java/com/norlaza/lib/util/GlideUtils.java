/*
 * Wraps Glide loads; Glide.with binds each request to the lifecycle of the given context.
 */
package com.norlaza.lib.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norlaza.lib.R;

public class GlideUtils {

    /**
     * 头像：加载失败或地址为空时显示默认头像
     */
    public static void showImage(Context context, String url, ImageView imageView) {
        // Placeholder and error use the same drawable, so a slow load and a failed one look alike.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_mine_normal_head)
                        .error(R.drawable.ic_mine_normal_head))
                .into(imageView);
    }

    /**
     * 老师头像（圆形控件）
     */
    public static void showTeacherImage(Context context, String url, ImageView imageView) {
        // Same request as showImage; any round shape comes from the target view, not from Glide.
        showImage(context, url, imageView);
    }

    /**
     * 居中裁剪并切成 radius 像素的圆角
     */
    public static void showRoundedCornersImageView(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }
}
