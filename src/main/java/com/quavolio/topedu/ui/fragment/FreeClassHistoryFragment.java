/*
 * Shows the free-course viewing history in a list and opens a player for a tapped entry. Every
 * onResume posts a query with the service agent id, refills mList from the response and toggles
 * between the list and the no-data layout; when the request completes, mList is handed to the
 * adapter. A tap comes back through freeClassHistoryOnClick, which asks the server for a video id
 * and starts ALiPlayerActivity only when one is returned.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.norlaza.lib.base.BaseFragment;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.quavolio.topedu.R;
import com.quavolio.topedu.aliplayer.ALiPlayerActivity;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.bean.IndexFreeClassBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.adapter.MineFreeClassHistoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 免费课程观看历史
 */
public class FreeClassHistoryFragment extends BaseFragment implements MineFreeClassHistoryAdapter.FreeClassHistoryClickListener {
    /**
     * Wraps the history adapter for LRecyclerView; built once in initRecyclerView.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    @BindView(R.id.free_class_history_recycler_view)
    LRecyclerView mRecyclerView;
    /**
     * Holds mList and reports taps back to this fragment through the listener set at the end of
     * initRecyclerView.
     */
    private MineFreeClassHistoryAdapter mineFreeClassHistoryAdapter;
    //历史课程列表
    private List<IndexFreeClassBean.FreeListBean> mList = new ArrayList<>();
    @BindView(R.id.free_class_history_no_data_ll)
    LinearLayout noDataLl;

    public FreeClassHistoryFragment() {
    }

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_class_history, container, false);
    }

    @Override
    public void initData() {
        mRootView.hideTitleBar();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying on every resume refreshes the history after returning from the player or
        // another screen.
        queryPublicHis();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mineFreeClassHistoryAdapter = new MineFreeClassHistoryAdapter(getActivity());
        // The same mList object is given to the adapter here and again after each query.
        mineFreeClassHistoryAdapter.setDataList(mList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mineFreeClassHistoryAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.ds1)
                .setColorResource(R.color.color_E4E4E4)
                .build();
        mRecyclerView.addItemDecoration(divider);
        // Pull-to-refresh and load-more are off; the list reloads only through onResume.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mineFreeClassHistoryAdapter.setHistoryClickListener(this);
    }

    /**
     * 查询免费课程历史
     */
    private void queryPublicHis() {
        // The dialog is hidden again in onFailure or onComplete.
        showLoadDialog();
        final Map<String, String> map = new HashMap<>();
        map.put("serviceAgentId", AppConstants.serviceAgentId);
        Http.post(Http.createService(Api.class)
                .feeClassHis(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<List<IndexFreeClassBean.FreeListBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<IndexFreeClassBean.FreeListBean>> response) {
                        // Clearing first keeps repeated resumes from stacking duplicate entries.
                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        // Only flag 1 counts as success; any other flag leaves mList empty and the
                        // visibility of both views unchanged.
                        if (response.flag == 1) {
                            List<IndexFreeClassBean.FreeListBean> freeListBeans = response.data;
                            // An empty list shows the no-data layout and hides the recycler view.
                            if (freeListBeans.size() > 0) {
                                noDataLl.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mList.addAll(freeListBeans);
                            } else {
                                noDataLl.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetworkError, String msg) {
                        // Hides the dialog here too, then keeps the base class's handling and
                        // return value.
                        hideLoadDialog();
                        return super.onFailure(isNetworkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs after onResponse, so the adapter receives the list as refilled or
                        // cleared there.
                        mineFreeClassHistoryAdapter.setDataList(mList);
                        hideLoadDialog();
                    }
                });

    }

    @Override
    public void freeClassHistoryOnClick(IndexFreeClassBean.FreeListBean listBean) {
        /**
         * 播放跳转
         */
        getAliVid(listBean);
    }

    private void getAliVid(final IndexFreeClassBean.FreeListBean freeClassBean) {
        /**
         * 历史免费 话的具体内容播放实体
         */
        final Map<String, String> map = new HashMap<>();
        // The course id goes in as videoId and the numeric id, turned into a string, as
        // recordedDetailId.
        map.put("videoId", freeClassBean.getCourseId());
        map.put("recordedDetailId", String.valueOf(freeClassBean.getId()));

        Http.post(Http.createService(Api.class)
                .play(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response) {
                        if (response.flag == 1) {
                            String aliVid = response.data;
                            // An empty or null video id starts nothing, so the tap then has no
                            // visible effect.
                            if (!TextUtils.isEmpty(aliVid)){
                                ALiPlayerActivity.player(getActivity(), aliVid, freeClassBean.getName(), freeClassBean.getLearningNum(), freeClassBean.getImage(),1);
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetworkError, String msg) {
                        // No dialog is shown for this request, so a failure only gets the base
                        // handling.
                        return super.onFailure(isNetworkError, msg);
                    }
                });
    }

}
