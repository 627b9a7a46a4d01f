package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.norlaza.lib.base.BaseActivity;
import com.quavolio.topedu.R;
import com.quavolio.topedu.ui.adapter.FragmentAdapter;
import com.quavolio.topedu.ui.fragment.MineNotPayOrderFragment;
import com.quavolio.topedu.ui.fragment.MinePassOrderFragment;
import com.quavolio.topedu.ui.fragment.MinePayOrderFragment;
import com.quavolio.topedu.ui.view.ColorFlipPagerTitleView;
import com.quavolio.topedu.widget.ForbidSlideViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: three order tabs, unpaid, paid and closed, hosted the way MineCouponsActivity hosts
 * the coupon tabs.
 */
public class MineOrderActivity extends BaseActivity {
    private MagicIndicator magicIndicator;
    private ForbidSlideViewPager mViewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private int[] tabText = new int[]{R.string.str_order_wait, R.string.str_order_paid, R.string.str_order_close};

    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.hideLine();
        mRootView.showTitle(R.string.str_mine_order);
    }

    @Override
    public void initView() {
        super.initView();
        magicIndicator = findViewById(R.id.mine_order_magic_indicator);
        mViewPager = findViewById(R.id.mine_order_view_pager);
        fragmentList.add(new MineNotPayOrderFragment());
        fragmentList.add(new MinePayOrderFragment());
        fragmentList.add(new MinePassOrderFragment());
    }

    @Override
    public void setView() {
        super.setView();
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabText.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(context.getString(tabText[index]));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#222222"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#3296FA"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 45));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#3296FA"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mine_order;
    }
}
