/*
 * Shows a two-column grid of chapter practice entries that are blank beans built locally, with no
 * request made. initView hides the title bar, fills mList and calls initRecyclerView, which sets
 * up the grid and turns off refresh and paging.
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

/**
 * @describe 历史考试列表
 */
public class HistoryProblemIndexFragment extends BaseFragment {
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    @BindView(R.id.history_problem_index_recycler_view)
    LRecyclerView mRecyclerView;
    private ChapterPracticeTestAdapter chapterPracticeTestAdapter;
    private List<ChapterPracticeBean.ListBean> mList = new ArrayList<>();

    public HistoryProblemIndexFragment() {
    }

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_problem_index, container, false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mRootView.hideTitleBar();
        // These five beans are discarded: initRecyclerView clears mList and adds six, so the grid
        // ends with 6 items.
        for (int i = 0; i < 5; i++) {
            ChapterPracticeBean.ListBean listBean = new ChapterPracticeBean.ListBean();
            mList.add(listBean);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        if (mList.size() > 0) {
            mList.clear();
        }
        /**
         * 测试
         */
        for (int i = 0; i < 6; i++) {

            ChapterPracticeBean.ListBean listBean = new ChapterPracticeBean.ListBean();
            mList.add(listBean);
        }
        chapterPracticeTestAdapter = new ChapterPracticeTestAdapter(getActivity());
        chapterPracticeTestAdapter.setDataList(mList);
        // Two columns, so the 6 entries fill 3 rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(chapterPracticeTestAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // A white divider of the ds20 dimension acts as blank spacing between cells.
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.ds20)
                .setColorResource(R.color.color_FFFFFF)
                .build();
        mRecyclerView.addItemDecoration(divider);

        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);

    }
}
