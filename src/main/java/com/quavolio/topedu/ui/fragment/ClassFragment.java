/*
 * Schedule screen with two tabs whose titles come from string resources, each tab showing a child
 * fragment in a view pager. initView fills the fragment list first and then builds the pager and a
 * tab indicator over it. The titles come from tabText, so the title array and the fragment list
 * share index order. Tapping a title moves the pager, and ViewPagerHelper keeps the indicator in
 * step with page swipes. initData only hides the base title bar.
 */
package com.quavolio.topedu.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.norlaza.lib.base.BaseFragment;
import com.quavolio.topedu.App;
import com.quavolio.topedu.R;
import com.quavolio.topedu.ui.adapter.FragmentAdapter;
import com.quavolio.topedu.ui.view.ColorFlipPagerTitleView;
import com.quavolio.topedu.widget.ForbidSlideViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * @describe 课表
 */
public class ClassFragment extends BaseFragment {
    @BindView(R.id.class_fragment_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.class_fragment_view_pager)
    ForbidSlideViewPager mViewPager;
    CommonNavigator commonNavigator;
    FragmentAdapter pagerAdapter;
    /**
     * Read at field initialization, so App.getContext() must already return a context when this
     * fragment is constructed; title 0 labels fragmentList entry 0 and title 1 labels entry 1.
     */
    private String[] tabText = {App.getContext().getResources().getString(R.string.str_my_class), App.getContext().getResources().getString(R.string.str_live_calendar)};

    private List<String> mDataList = new ArrayList<>();
    /**
     * Filled in initView; the order here is the page order and must match tabText.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    public ClassFragment() {
    }

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_class, container, false);
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        fragmentList.add(new MyClassFragment());
        fragmentList.add(new LiveCalendarFragment());
        // Runs after both fragments are added because the adapter built there takes this list.
        initMagicIndicator();
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.hideTitleBar();
    }

    private void initMagicIndicator() {
        mViewPager.setPagingEnabled(true);
        mViewPager.setSwipeEnabled(true);
        // With only two pages, a limit of 2 keeps every page alive while switching tabs, so
        // neither is recreated.
        mViewPager.setOffscreenPageLimit(2);
        // Child fragment manager because the pages live inside this fragment rather than the
        // activity.
        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);

        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows the title array, so it equals the page count only while both
                // hold two entries.
                return tabText == null ? 0 : tabText.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab is a badge container holding the colored title view built below.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(tabText[index]);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#222222"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so the listener captures this tab's position; selecting
                        // the page then moves the indicator through the binding at the end.
                        mViewPager.setCurrentItem(index);

                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                // dip2px scales by screen density, e.g. 60dp at density 3.0 gives about 180px.
                indicator.setLineWidth(UIUtil.dip2px(context, 60));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#3296FA"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Bound after setNavigator so pager scroll and selection events reach the navigator set
        // above.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

}
