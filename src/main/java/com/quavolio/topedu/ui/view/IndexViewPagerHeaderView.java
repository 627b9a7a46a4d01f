/*
 * Home-list header that shows a banner of images and reports banner taps by position. setList
 * replaces the stored beans, rebuilds the list of image links from them in the same order, and
 * restarts the banner with a GlideImageLoader.
 */
package com.quavolio.topedu.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.IndexBannerBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：首页列表ListView的头view
 */
public class IndexViewPagerHeaderView extends LinearLayout {
    private Banner banner;
    private List<IndexBannerBean> mList = new ArrayList<>();
    private List<String> bannerList = new ArrayList<>();
    private HeadBannerListener headBannerListener;

    public IndexViewPagerHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public IndexViewPagerHeaderView(Context context) {
        this(context, null);
    }

    public IndexViewPagerHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Click positions go straight to headBannerListener without a null check, so
     * setHeadBannerListener must run before the banner can be tapped.
     */
    public void init(Context context) {
        inflate(context, R.layout.layout_index_header_view_pager, this);
        banner = findViewById(R.id.banner2);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                headBannerListener.bannerOnClick(position);
            }
        });
    }

    public void setHeadBannerListener(HeadBannerListener headBannerListener) {
        this.headBannerListener = headBannerListener;
    }
    //接口回调
    public interface HeadBannerListener {
         void bannerOnClick(int position);
    }

    /**
     * list must be non-null, since addAll would throw. Because bannerList is filled in mList
     * order, entry i holds the link of bean i. An empty list clears both lists but skips the
     * banner call, so the banner is not restarted.
     */
    public void setList(List<IndexBannerBean> list) {
        if (mList.size() > 0)mList.clear();
        mList.addAll(list);
        if (bannerList.size() > 0) bannerList.clear();
        for (int i = 0; i < mList.size(); i++) {
            bannerList.add(mList.get(i).getLink());
        }
        if (bannerList.size() > 0){
            banner.setImages(bannerList).setImageLoader(new GlideImageLoader()).start();
        }
    }
}
