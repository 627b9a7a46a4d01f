/*
 * Lists the user's open-class history in a plain list with dividers. initView wires an empty
 * adapter inside an LRecyclerViewAdapter. Each onResume posts a request with an empty body, and a
 * successful answer replaces mList and switches between the list and the no-data view. The adapter
 * gets a copy of mList only in onComplete, and the load dialog is hidden there or in onFailure.
 * Rows report taps to this fragment, which does nothing with them.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.norlaza.lib.base.BaseFragment;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.bean.OpenClassHistoryBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.adapter.MineOpenClassHistoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe 公开课观看历史: the open classes the user entered (courseHis/queryPublicHis), reloaded
 * on every resume as FreeClassHistoryFragment reloads the free ones.
 */
public class OpenClassHistoryFragment extends BaseFragment implements MineOpenClassHistoryAdapter.OpenClassHistoryClickListener {
    private LRecyclerView mRecyclerView;
    private LinearLayout noDataLl;
    private MineOpenClassHistoryAdapter mineOpenClassHistoryAdapter;
    /**
     * Source list for the adapter: replaced whole on each successful answer and copied into the
     * adapter afterwards.
     */
    private List<OpenClassHistoryBean> mList = new ArrayList<>();

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_open_class_history, container, false);
    }

    @Override
    public void initData() {
        // Hides the base fragment's title bar; mRootView is used for nothing else here.
        mRootView.hideTitleBar();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mRecyclerView = view.findViewById(R.id.open_class_history_recycler_view);
        noDataLl = view.findViewById(R.id.open_class_history_no_data_ll);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mineOpenClassHistoryAdapter = new MineOpenClassHistoryAdapter(getActivity());
        // Starts with the still-empty mList; rows appear after the first answer.
        mineOpenClassHistoryAdapter.setDataList(mList);
        mineOpenClassHistoryAdapter.setOpenClassHistoryClickListener(this);
        // LRecyclerView takes its own wrapper adapter around the row adapter.
        mRecyclerView.setAdapter(new LRecyclerViewAdapter(mineOpenClassHistoryAdapter));
        mRecyclerView.addItemDecoration(new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.ds1)
                .setColorResource(R.color.color_E4E4E4)
                .build());
        // Both are off because the request has no paging: one answer carries the whole history.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume brings the history up to date after the user returns from
        // another screen.
        queryPublicHis();
    }

    private void queryPublicHis() {
        showLoadDialog();
        Http.post(Http.createService(Api.class)
                .queryPublicHis(RequestJsonBody.getInstance().getRequestForJson(new HashMap<String, String>())))
                .subscribe(new DefaultObservers<BaseResponse<List<OpenClassHistoryBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<OpenClassHistoryBean>> response) {
                        // A failed answer or one without data leaves mList and both views as they
                        // were.
                        if (response.flag == 1 && response.data != null) {
                            mList.clear();
                            mList.addAll(response.data);
                            // An empty history shows the no-data view and hides the list;
                            // otherwise the reverse.
                            noDataLl.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                            mRecyclerView.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetworkError, String msg) {
                        hideLoadDialog();
                        return super.onFailure(isNetworkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // setDataList copies mList and redraws; on success the load dialog is
                        // hidden here, otherwise in onFailure.
                        mineOpenClassHistoryAdapter.setDataList(mList);
                        hideLoadDialog();
                    }
                });
    }

    /**
     * A history row holds only what it shows (picture, name and class time), no lesson to enter,
     * so a tap opens nothing.
     */
    @Override
    public void openClassHistoryOnClick(OpenClassHistoryBean item) {
    }
}
