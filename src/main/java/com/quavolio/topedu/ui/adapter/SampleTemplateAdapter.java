/*
 * Supplies pages for a fragment pager. Each page is a SampleTemplateFragment built from the
 * QuestionDTOListBean at the same index in the title list, while the fragment list sets the page
 * count and answers position lookups. Only the three-argument constructor sets both lists that
 * getItem and getCount read.
 */
package com.quavolio.topedu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quavolio.topedu.model.question.QuestionDTOListBean;
import com.quavolio.topedu.ui.fragment.SampleTemplateFragment;

import java.util.List;

public class SampleTemplateAdapter extends FixedPagerAdapter<Fragment> {

    private List<Fragment> mList;
    private List<QuestionDTOListBean> mTitle;

    public SampleTemplateAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public SampleTemplateAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager);
        mList = list;
    }

    public SampleTemplateAdapter(FragmentManager fragmentManager, List<Fragment> list, List<QuestionDTOListBean> title) {
        super(fragmentManager);
        mList = list;
        mTitle = title;
    }

    @Override
    public Fragment getItemData(int position) {
        return mList.get(position);
    }

    @Override
    public int getDataPosition(Fragment tab) {
        return mList.indexOf(tab);
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is built from the title entry here; the fragment stored at this index in
        // mList is not returned.
        return SampleTemplateFragment.newInstance(mTitle.get(position));
    }

    @Override
    public boolean equals(Fragment fragment, Fragment tab) {
        // Pages are matched by reference identity, not by equals().
        return fragment == tab;
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
