/*
 * Hosts the user's orders as three swipe pages under a tab strip. initView creates one fragment
 * per order state, and setView hands them to a FragmentAdapter and binds the strip to the pager.
 * The order of fragmentList must match the label order in tabText, since tab n switches to page n.
 */
package com.quavolio.topedu.ui.activity;

import android.support.v4.app.Fragment;

import com.norlaza.lib.base.BaseActivity;
import com.quavolio.topedu.R;
import com.quavolio.topedu.ui.adapter.FragmentAdapter;
import com.quavolio.topedu.ui.fragment.MineNotPayOrderFragment;
import com.quavolio.topedu.ui.fragment.MinePassOrderFragment;
import com.quavolio.topedu.ui.fragment.MinePayOrderFragment;
import com.quavolio.topedu.ui.view.TitleTabs;
import com.quavolio.topedu.widget.ForbidSlideViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: three order tabs, unpaid, paid and closed, hosted the way MineCouponsActivity hosts
 * the coupon tabs.
 */
public class MineOrderActivity extends BaseActivity {
    private MagicIndicator magicIndicator;
    private ForbidSlideViewPager mViewPager;
    /**
     * Filled in initView and read in setView, so initView must run first.
     */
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
        // A limit of 2 keeps both other pages alive from any tab, so all three fragments stay
        // created while the user switches.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        TitleTabs.bind(magicIndicator, mViewPager, tabText);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mine_order;
    }
}
