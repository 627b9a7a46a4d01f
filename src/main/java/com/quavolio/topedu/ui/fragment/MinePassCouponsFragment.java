/*
 * Lists the customer's coupons with the HC_COUPON_STATUSCODE_INVALID status in a two-column grid
 * and refetches them on every onResume. initData reads the customer id and initView builds the
 * grid around mList. queryCoupon replaces the list contents from the server response and hands the
 * list back to the adapter in onComplete. An empty response hides the grid and shows the no-data
 * layout instead.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.norlaza.lib.base.BaseFragment;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.SharedPrefUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.bean.CouponsBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.adapter.MinePassCouponsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinePassCouponsFragment extends BaseFragment {
    @BindView(R.id.mine_pass_coupons_recycler_view)
    LRecyclerView mRecyclerView;
    @BindView(R.id.mine_pass_coupons_no_data_ll)
    LinearLayout noDataLl;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private MinePassCouponsAdapter minePassCouponsAdapter;
    /**
     * Shared with the adapter as one instance, so queryCoupon clears and fills it in place.
     */
    private List<CouponsBean> mList = new ArrayList<>();
    /**
     * Read in initData, before onResume sends the first query.
     */
    private int customerId;

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_pass_coupons, container, false);
    }

    @Override
    public void initData() {
        // Falls back to 0 when source_id has not been stored.
        customerId = SharedPrefUtil.get("source_id", 0);
        mRootView.hideTitleBar();
    }

    @Override
    public void initView(View inflatedView) {
        super.initView(inflatedView);
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so coming back to this screen shows the server's current list.
        queryCoupon();
    }

    private void initRecyclerView() {
        minePassCouponsAdapter = new MinePassCouponsAdapter(getActivity());
        minePassCouponsAdapter.setDataList(mList);

        // Two columns; the decoration below uses the same span count to place the gaps.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(minePassCouponsAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.ds15);
        // Gaps of ds15 pixels on both axes, painted with color_FFFFFF.
        mRecyclerView.addItemDecoration(SpacesItemDecoration.newInstance(dimensionPixelSize,
                dimensionPixelSize,
                gridLayoutManager.getSpanCount(), ContextCompat.getColor(getActivity(), R.color.color_FFFFFF)));
        // Without refresh or load more, the fragment reloads only from onResume.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
    }


    //  查询优惠券
    private void queryCoupon(){
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        // Only the status code differs from the unused-coupons query; company and customer are
        // sent the same way.
        map.put("statusCode", "HC_COUPON_STATUSCODE_INVALID");
        map.put("companyId", "6149");
        map.put("customerId", String.valueOf(customerId));
        Http.post(Http.createService(Api.class).mineQueryCoupon(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<List<CouponsBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<CouponsBean>> response) {
                        hideLoadDialog();
                        if (response.flag == 1) {
                            List<CouponsBean> data = response.data;
                            // A null list keeps the previous items and visibility untouched.
                            if (data != null){
                                // Clearing first makes each response replace the list instead of
                                // growing it.
                                if (mList.size() > 0) mList.clear();
                                int size = data.size();
                                if (size > 0){
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    noDataLl.setVisibility(View.GONE);
                                    mList.addAll(data);
                                }else {
                                    mRecyclerView.setVisibility(View.GONE);
                                    noDataLl.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetError, String errorMessage) {
                        hideLoadDialog();
                        return super.onFailure(isNetError, errorMessage);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                        // Called after every completed request, so the adapter is refreshed even
                        // when the flag was not 1.
                        minePassCouponsAdapter.setDataList(mList);
                    }
                });
    }
}
