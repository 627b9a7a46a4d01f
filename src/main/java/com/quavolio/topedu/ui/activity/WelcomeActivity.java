/*
 * Runs a three-page welcome guide. initData hides the title bar and builds the fragment list, and
 * setView hands that list to a ViewPager and adds one dot ImageView per page to the vg row. Page
 * changes come back through onPageSelected, which gives the current page's dot ic_empty_holo,
 * gives every other dot ic_full_holo, and hides the dot row on the last page. viewList must be
 * filled before setView runs, because initViewPager and initPoint both size themselves from it.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norlaza.lib.base.BaseActivity;
import com.quavolio.topedu.R;
import com.quavolio.topedu.ui.adapter.FragmentAdapter;
import com.quavolio.topedu.ui.fragment.WelcomeOneFragment;
import com.quavolio.topedu.ui.fragment.WelcomeThreeFragment;
import com.quavolio.topedu.ui.fragment.WelcomeTwoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.guide_vp)
    ViewPager vp;
    @BindView(R.id.guide_ll_point)
    LinearLayout vg;

    private List<Fragment> viewList;// 引导页Fragment集合
    /**
     * Holds only the dot most recently created in initPoint; ivPointArray keeps all of them,
     * indexed by page.
     */
    private ImageView iv_point; // 小圆点图片的控件
    private ImageView[] ivPointArray; // 小圆点图片集合

    /**
     * 启动方法
     *
     * @param context
     */
    public static void runActivity(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.hideTitleBar();
        viewList = new ArrayList<>();
        viewList.add(new WelcomeOneFragment());
        viewList.add(new WelcomeTwoFragment());
        viewList.add(new WelcomeThreeFragment());
    }

    @Override
    public void setView() {
        super.setView();
        initViewPager();
        initPoint();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_welcome;
    }

    private void initPoint() {
        // One dot per fragment, so the indexes of ivPointArray match the ViewPager positions used
        // in onPageSelected.
        ivPointArray = new ImageView[viewList.size()];
        for (int i = 0; i < viewList.size(); i++) {
            iv_point = new ImageView(this);
            LinearLayout.LayoutParams rap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Left and right margins of 10 pixels space the dots apart, since LayoutParams margins
            // are in pixels.
            rap.setMargins(10, 0, 10, 0);
            iv_point.setLayoutParams(rap);
            ivPointArray[i] = iv_point;
            // Page 0 is shown first, so its dot starts with ic_empty_holo, the same drawable
            // onPageSelected gives the current page.
            if (i == 0) {
                iv_point.setBackgroundResource(R.drawable.ic_empty_holo);
            } else {
                iv_point.setBackgroundResource(R.drawable.ic_full_holo);
            }
            vg.addView(ivPointArray[i]);
        }
    }

    private void initViewPager() {
        vp.setAdapter(new FragmentAdapter(getSupportFragmentManager(), viewList));
        vp.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three pages and position 1, dots 0 and 2 get ic_full_holo and dot 1 ends as
        // ic_empty_holo.
        for (int i = 0; i < viewList.size(); i++) {
            ivPointArray[position].setBackgroundResource(R.drawable.ic_empty_holo);
            if (position != i) {
                ivPointArray[i].setBackgroundResource(R.drawable.ic_full_holo);
            }
        }
        // On the last page, index 2 of three, the dot row is hidden, and moving back to an earlier
        // page shows it again.
        if (position == viewList.size() - 1) {
            vg.setVisibility(View.GONE);
        } else {
            vg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
