/*
 * Lists the customer's unused coupons in a two-column grid and reloads them from the server on
 * every onResume. initData reads the customer id, and initView builds the grid with the adapter
 * bound to mList. queryCoupon replaces mList's contents from the response and gives the list back
 * to the adapter when the request completes. An empty result swaps the grid for the no-data
 * layout.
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
import com.quavolio.topedu.ui.adapter.MineNoUserCouponsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineNotUseCouponsFragment extends BaseFragment {
    @BindView(R.id.mine_not_use_coupons_recycler_view)
    LRecyclerView mRecyclerView;
    @BindView(R.id.mine_not_use_coupons_no_data_ll)
    LinearLayout noDataLl;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private MineNoUserCouponsAdapter mineNoUserCouponsAdapter;
    /**
     * The adapter holds this same list instance, which queryCoupon refills in place.
     */
    private List<CouponsBean> mList = new ArrayList<>();
    /**
     * Read once in initData, so it must be set before onResume starts the first query.
     */
    private int customerId;

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_not_use_coupons, container, false);
    }

    @Override
    public void initData() {
        // Defaults to 0 when no source_id is stored; that 0 is then sent as the customer id.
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
        // Querying here refetches the coupons each time the fragment comes back into view, not
        // just once.
        queryCoupon();
    }

    private void initRecyclerView() {
        mineNoUserCouponsAdapter = new MineNoUserCouponsAdapter(getActivity());
        mineNoUserCouponsAdapter.setDataList(mList);

        // The span count of 2 is also passed to the spacing decoration so it can place gaps
        // between the columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mineNoUserCouponsAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.ds15);
        // Equal horizontal and vertical spacing of ds15 pixels, filled with the colour
        // color_FFFFFF.
        mRecyclerView.addItemDecoration(SpacesItemDecoration.newInstance(dimensionPixelSize,
                dimensionPixelSize,
                gridLayoutManager.getSpanCount(), ContextCompat.getColor(getActivity(), R.color.color_FFFFFF)));
        // Both pull to refresh and load more are off, so onResume is the only trigger for
        // reloading.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
    }


    //  查询优惠券
    private void queryCoupon(){
        // Hidden in onResponse or onFailure and again in onComplete; hiding twice is part of the
        // normal path.
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        // Asks for coupons with the HC_COUPON_STATUSCODE_NOTUSED status for this company and
        // customer.
        map.put("statusCode", "HC_COUPON_STATUSCODE_NOTUSED");
        map.put("companyId", "6149");
        map.put("customerId", String.valueOf(customerId));
        Http.post(Http.createService(Api.class).mineQueryCoupon(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<List<CouponsBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<CouponsBean>> response) {
                        hideLoadDialog();
                        if (response.flag == 1) {
                            List<CouponsBean> data = response.data;
                            // Null data leaves the previous coupons and visibility as they were.
                            if (data != null){
                                // The new result replaces the old list entirely rather than being
                                // appended to it.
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
                        // Runs after every completed request, including ones whose flag is not 1,
                        // and always pushes the current list.
                        mineNoUserCouponsAdapter.setDataList(mList);
                    }
                });
    }
}
