/*
 * Pages a given list of fragments: page i is the list's fragment i.
 */
package com.quavolio.topedu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @Description: ViewPager的Fragment适配器，一页一个Fragment
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList;

    public FragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        // Holds the list passed in rather than a copy; getCount reads its size each time.
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
