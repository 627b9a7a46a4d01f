/*
 * Supplies the home page's pager with one fragment per entry in the fragment list. The base
 * adapter matches existing items to positions using identity checks and indexOf on that list.
 * getItem builds a new IndexFragment from the title entry at the same position, so the title list
 * needs at least as many entries as the fragment list.
 */
package com.quavolio.topedu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quavolio.topedu.model.bean.TwoProjectBean;
import com.quavolio.topedu.ui.fragment.IndexFragment;

import java.util.List;

/**
 * @Description: 首页-Fragment适配器
 */

public class MyFixedPagerAdapter extends FixedPagerAdapter<Fragment> {
    private List<Fragment> mList;
    private List<TwoProjectBean> mTitle;

    public MyFixedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public MyFixedPagerAdapter(FragmentManager fm, List<Fragment> list, List<TwoProjectBean> title) {
        super(fm);
        mList = list;
        this.mTitle = title;
    }

    @Override
    public Fragment getItemData(int position) {
        return mList.get(position);
    }

    @Override
    public int getDataPosition(Fragment item) {
        return mList.indexOf(item);
    }

    @Override
    public boolean equals(Fragment oldItemData, Fragment newItemData) {
        return oldItemData == newItemData;
    }

    @Override
    public Fragment getItem(int position) {
        return IndexFragment.newInstance(mTitle.get(position));
    }


    @Override
    public int getCount() {
        return mList.size();
    }

}
