/*
 * Shows the login screen: a password-login fragment and a verification-code fragment in a
 * ViewPager, with a MagicIndicator tab strip above it. Both initData and initView end by calling
 * initMagicIndicator. Each call installs a new FragmentAdapter over the current fragmentList and
 * rebinds the strip to the pager, so the last call decides what the pager shows. Tab titles and
 * the tab count come from tabText, whose order must match fragmentList. Clicks on the three social
 * icons reach doClick through the generated binding.
 */
package com.quavolio.topedu.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaza.lib.base.BaseActivity;
import com.quavolio.topedu.App;
import com.quavolio.topedu.R;
import com.quavolio.topedu.ui.adapter.FragmentAdapter;
import com.quavolio.topedu.ui.fragment.PasswordLoginFragment;
import com.quavolio.topedu.ui.fragment.VerificationCodeFragment;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.login_magic_indicator)
    MagicIndicator magicIndicator;
    private List<String> mDataList = new ArrayList<>();
    @BindView(R.id.login_view_pager)
    ForbidSlideViewPager mViewPager;
    CommonNavigator commonNavigator;
    FragmentAdapter pagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.login_wx)
    ImageView wxImg;
    @BindView(R.id.login_wb)
    ImageView wbImg;
    @BindView(R.id.login_qq)
    ImageView qqImg;

    /**
     * Resolved through App's context when the activity object is constructed, so the titles come
     * from the application's resources. Index 0 is the password title and index 1 is the
     * verification-code title, matching the fragment order set in initData.
     */
    private String[] tabText = new String[]{App.getContext().getResources().getString(R.string.str_phone_pwd_login), App.getContext().getResources().getString(R.string.str_verification_code_login)};

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * A non-Activity context, such as the application, has no task to start into, so
     * FLAG_ACTIVITY_NEW_TASK is added only in that case; Android refuses the launch without it.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // Builds the page list in tab order: index 0 is the password fragment and index 1 is the
        // code fragment, so tapping tab i shows fragmentList.get(i).
        mDataList.add(getResources().getString(R.string.str_phone_pwd_login));
        fragmentList.add(new PasswordLoginFragment());
        fragmentList.add(new VerificationCodeFragment());
        initMagicIndicator();
    }

    @Override
    public void initView() {
        super.initView();
        mRootView.hideBackTxt();
        mRootView.hideLine();
        // This adapter is replaced by the one created in initMagicIndicator on the next line.
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        initMagicIndicator();
    }

    private void initMagicIndicator() {

        // Makes sure paging and swiping are on for the ForbidSlideViewPager, so the two login
        // modes can be changed both by swiping and by tapping a tab.
        mViewPager.setPagingEnabled(true);
        mViewPager.setSwipeEnabled(true);
        // With only two pages, a limit of 2 keeps both fragments attached, so moving between tabs
        // does not tear down the other page's views or what was typed into them.
        mViewPager.setOffscreenPageLimit(2);
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        // Adjust mode spreads the titles across the strip's width instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows tabText, not fragmentList, so both must have the same length
                // or a title will point at a missing page.
                return tabText == null ? 0 : tabText.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                BadgePagerTitleView badgeView = new BadgePagerTitleView(context);
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setText(tabText[i]);
                titleView.setTextSize(18);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#222222"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(i);
                    }
                });
                badgeView.setInnerPagerTitleView(titleView);
                return badgeView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 85dp width set below rather than at the
                // title's width; it is 2dp high with 3dp rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 85));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding comes last, after the navigator is set, so page scrolls and selections drive the
        // tab strip.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Only the QQ icon acts here, opening BindPhoneActivity through BaseActivity's
     * startActivity(Class) overload. The three icons reach this method through debouncing
     * listeners set by LoginActivity_ViewBinding.
     */
    @OnClick({R.id.login_wx, R.id.login_wb, R.id.login_qq})
    @Override
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.login_wx:
                break;
            case R.id.login_wb:
                break;
            case R.id.login_qq:
                startActivity(BindPhoneActivity.class);
                break;
        }
    }
}
