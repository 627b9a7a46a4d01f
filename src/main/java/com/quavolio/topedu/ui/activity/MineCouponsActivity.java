/*
 * Shows the user's coupons on three swipeable pages, MineNotUseCouponsFragment,
 * MineUseCouponsFragment and MinePassCouponsFragment, under a tab strip. initData only configures
 * the title bar. initView creates the three fragments. setView hands them to a FragmentAdapter on
 * the pager and builds the MagicIndicator tab bar from tabText. Title clicks move the pager, and
 * ViewPagerHelper pushes pager scrolling back into the indicator, so both stay in step. tabText
 * and fragmentList share one order, so tab i shows page i.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.norlaza.lib.base.BaseActivity;
import com.quavolio.topedu.App;
import com.quavolio.topedu.R;
import com.quavolio.topedu.ui.adapter.FragmentAdapter;
import com.quavolio.topedu.ui.fragment.MineNotUseCouponsFragment;
import com.quavolio.topedu.ui.fragment.MinePassCouponsFragment;
import com.quavolio.topedu.ui.fragment.MineUseCouponsFragment;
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

public class MineCouponsActivity extends BaseActivity {
    private CommonNavigator commonNavigator;
    @BindView(R.id.mine_coupons_magic_indicator)
    MagicIndicator  magicIndicator;
    @BindView(R.id.mine_coupons_view_pager)
    ForbidSlideViewPager mViewPager;
    private FragmentAdapter pagerAdapter;
    private List<Fragment>  fragmentList = new ArrayList<>();
    /**
     * Resolved once at construction through the application context. The order is not-use, use,
     * pass, matching the fragments added in initView.
     */
    private String[]        tabText      = new String[]{
            App.getContext().getResources().getString(R.string.str_not_use_coupons),
            App.getContext().getResources().getString(R.string.str_use_coupons),
            App.getContext().getResources().getString(R.string.str_pass_coupons)};

    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.hideLine();
        mRootView.showTitle(R.string.str_mine_coupons);
    }

    @Override
    public void initView() {
        super.initView();
        // Added in tabText order so that tab index i opens page i. Changing one list without the
        // other would put the wrong label over a page.
        fragmentList.add(new MineNotUseCouponsFragment());
        fragmentList.add(new MineUseCouponsFragment());
        fragmentList.add(new MinePassCouponsFragment());
    }

    @Override
    public void setView() {
        super.setView();
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        mViewPager.setPagingEnabled(true);
        mViewPager.setSwipeEnabled(true);
        // With three pages and a limit of 2, the other two pages are never more than two positions
        // away from the current one, so all three fragments stay alive.
        mViewPager.setOffscreenPageLimit(2);
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        // Adjust mode spreads the three titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // tabText is never reassigned, so this returns 3.
                return tabText == null ? 0 : tabText.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The badge wrapper holds the title, but no badge is set on it.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                // index ranges from 0 to getCount() - 1, so it always falls inside tabText.
                simplePagerTitleView.setText(tabText[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#222222"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#3296FA"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own index, so tapping the third title selects
                        // page 2.
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exact mode draws the underline 45dp wide, converted to pixels, whatever the
                // title's text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context,2));
                indicator.setLineWidth(UIUtil.dip2px(context,45));
                indicator.setRoundRadius(UIUtil.dip2px(context,3));
                // Different start and end interpolators make the underline's edges move at
                // different rates while swiping, so it stretches and then contracts.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#3296FA"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binds after setNavigator so that page scroll and selection events drive this navigator.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mine_coupons;
    }

}
