/*
 * Shows a fixed two-column grid of ChapterPracticeTestAdapter items built from empty
 * ChapterPracticeBean.ListBean objects, with no data request. initView adds entries to mList and
 * then calls initRecyclerView, which refills the list and wires the grid.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.norlaza.lib.base.BaseFragment;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.ChapterPracticeBean;
import com.quavolio.topedu.ui.adapter.ChapterPracticeTestAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuestionInternalVipIndexFragment extends BaseFragment {
    @BindView(R.id.question_internal_vip_index_recycler_view)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private ChapterPracticeTestAdapter chapterPracticeTestAdapter;
    private List<ChapterPracticeBean.ListBean> mList = new ArrayList<>();


    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question_internal_vip_index, parent, false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mRootView.hideTitleBar();
        // These five entries do not last, because initRecyclerView clears mList before adding its
        // own six.
        for (int i = 0; i < 5; i++) {
            mList.add(new ChapterPracticeBean.ListBean());
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Clearing first means the list always ends with exactly six entries, whatever was added
        // before.
        if (mList.size() > 0) {
            mList.clear();
        }

        for (int i = 0; i < 6; i++) {
            mList.add(new ChapterPracticeBean.ListBean());
        }
        chapterPracticeTestAdapter = new ChapterPracticeTestAdapter(getActivity());
        chapterPracticeTestAdapter.setDataList(mList);


        // Two columns, so the six placeholder entries lay out as three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(chapterPracticeTestAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Gaps use the ds20 height in color_FFFFFF. Pull refresh and load more are off because the
        // list is fixed.
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.ds20)
                .setColorResource(R.color.color_FFFFFF).build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
    }
}
