/*
 * Builds a tabbed screen of past problem sets. Each entry in tabs gets one
 * HistoryProblemIndexFragment, shown in a swipeable pager under an indicator whose titles and line
 * follow the pager. initView fills fragmentList and setView hands it to FragmentAdapter, so the
 * page count matches the tab count only if initView runs first. Tapping a title moves the pager to
 * that page.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.norlaza.lib.base.BaseActivity;
import com.quavolio.topedu.R;
import com.quavolio.topedu.ui.adapter.FragmentAdapter;
import com.quavolio.topedu.ui.fragment.HistoryProblemIndexFragment;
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

public class HistoryProblemActivity extends BaseActivity {


    @BindView(R.id.history_problem_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.history_problem_view_pager)
    ForbidSlideViewPager mViewPager;


    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentAdapter pagerAdapter;
    private CommonNavigator commonNavigator;
    /**
     * Tab labels; their count sets both the number of fragments and the navigator's item count, so
     * adding a label adds a page.
     */
    private String[] tabs = {"全部", "2019", "2018"};

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_history_problem;
    }

    @Override
    public void initData() {
        super.initData();

        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_E4E4E4));
        mRootView.showTitle(R.string.str_history_problem_sets);


    }

    @Override
    public void initView() {
        for (int i = 0; i < tabs.length; i++) {
            // Every page is a new fragment created without arguments, so no tab-specific data
            // reaches the pages here.
            fragmentList.add(new HistoryProblemIndexFragment());
        }

    }

    @Override
    public void setView() {
        super.setView();
        initMagicIndicator();

    }


    private void initMagicIndicator() {
        mViewPager.setPagingEnabled(true);
        mViewPager.setSwipeEnabled(true);
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // index is captured by the click listener, so each title jumps to its own page;
                // the title colors switch between grey and blue with the selection.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(tabs[index]);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#3296FA"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 50dp width set below rather than at the
                // title's width; dip2px converts each dp size to pixels for this context.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Separate start and end interpolators let the line's two ends move at different
                // rates while it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#3296FA"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that scrolls and page changes move the indicator;
        // without it, the titles would not follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }
}
