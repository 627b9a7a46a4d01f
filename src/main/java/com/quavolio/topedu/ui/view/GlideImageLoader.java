/*
 * Supplies images to the banner. Each image view comes from a layout inflated without a parent.
 * Each path is loaded through GlideUtils with corner radius 10 using the application context, and
 * it must be a String or the cast throws.
 */
package com.quavolio.topedu.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norlaza.lib.util.GlideUtils;
import com.quavolio.topedu.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.showRoundedCornersImageView(context.getApplicationContext(), (String) path, imageView, 10);
    }

    @Override
    public ImageView createImageView(Context context) {
        return (ImageView) View.inflate(context, R.layout.item_index_banner_image_view, null);
    }
}
