// Stand-in for EasyNavigition's bottom navigation bar (not served): titled tabs with normal and selected icons under a ViewPager of the fragments.
package com.next.easynavigition.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class EasyNavigitionBar extends LinearLayout {

    /** Told of each tab tap first; returning true keeps the current tab. */
    public interface OnTabClickListener {
        boolean onTabClickEvent(View view, int position);
    }

    private static final int NORMAL_COLOR = 0xFF666666;
    private static final int SELECT_COLOR = 0xFF3296FA;

    private String[] titles = new String[0];
    private int[] normalIcons;
    private int[] selectIcons;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private boolean canScroll;
    private OnTabClickListener onTabClickListener;
    private final Pager viewPager;
    private final LinearLayout tabs;

    public EasyNavigitionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new Pager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabs = new LinearLayout(context);
        tabs.setBackgroundColor(0xFFFFFFFF);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigitionBar titleItems(String[] titles) {
        this.titles = titles;
        return this;
    }

    public EasyNavigitionBar normalIconItems(int[] icons) {
        normalIcons = icons;
        return this;
    }

    public EasyNavigitionBar selectIconItems(int[] icons) {
        selectIcons = icons;
        return this;
    }

    public EasyNavigitionBar fragmentList(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    public EasyNavigitionBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigitionBar canScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    public EasyNavigitionBar onTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
        return this;
    }

    /** Puts up the tabs and the pages; the first tab is selected. */
    public EasyNavigitionBar build() {
        tabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            int padding = dp(4);
            tab.setPadding(0, padding, 0, padding);
            tab.addView(new ImageView(getContext()), new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClickListener == null || !onTabClickListener.onTabClickEvent(v, position)) {
                        viewPager.setCurrentItem(position, false);
                    }
                }
            });
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(0);
        return this;
    }

    public ViewPager getmViewPager() {
        return viewPager;
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabs.getChildAt(i);
            boolean selected = i == position;
            int[] icons = selected ? selectIcons : normalIcons;
            if (icons != null && i < icons.length) {
                ((ImageView) tab.getChildAt(0)).setImageResource(icons[i]);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? SELECT_COLOR : NORMAL_COLOR);
            tab.setSelected(selected);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The pages; a swipe turns them only when canScroll is set. */
    private class Pager extends ViewPager {
        Pager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return canScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return canScroll && super.onTouchEvent(ev);
        }
    }
}
