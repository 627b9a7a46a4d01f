/*
 * Shows the current customer's used coupons in a two-column grid, reloading them every time the
 * fragment resumes. initData reads the customer id, initView sets up the grid, and onResume calls
 * queryCoupon. queryCoupon shows a loading dialog and posts the request. It replaces mList with
 * the returned coupons or shows the no-data layout when there are none, then passes mList to the
 * adapter in onComplete. Pull-to-refresh and load-more are both off.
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
import com.quavolio.topedu.ui.adapter.MineUserCouponsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 已使用优惠券
 */

public class MineUseCouponsFragment extends BaseFragment {

    @BindView(R.id.mine_use_coupons_recycler_view)
    LRecyclerView mRecyclerView;

    @BindView(R.id.mine_use_coupons_no_data_ll)
    LinearLayout noDataLl;

    /**
     * Wraps mineUserCouponsAdapter so LRecyclerView can host it; created once in initRecyclerView.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private MineUserCouponsAdapter mineUserCouponsAdapter;
    private List<CouponsBean> mList = new ArrayList<>();

    /**
     * Stays 0 until initData reads the stored id, and queryCoupon sends it as a string.
     */
    private int customerId = 0;

    @Override
    protected View inflaterContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_mine_use_coupons, viewGroup, false);
    }

    @Override
    public void initData() {

        // Falls back to 0 when no source_id has been stored.
        customerId = SharedPrefUtil.get("source_id", 0);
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

        // Runs on every resume, so returning to this screen refetches the coupons.
        queryCoupon();
    }

    private void initRecyclerView() {
        mineUserCouponsAdapter = new MineUserCouponsAdapter(getActivity());
        mineUserCouponsAdapter.setDataList(mList);

        // Two columns; the same span count is passed to the spacing decoration below so gaps line
        // up with the columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mineUserCouponsAdapter);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        //适配item分割线
        int spacing = getResources().getDimensionPixelSize(R.dimen.ds15);//分割线宽度
        // Uses the same pixel gap horizontally and vertically, drawn in white.
        mRecyclerView.addItemDecoration(SpacesItemDecoration.newInstance(spacing, spacing, layoutManager.getSpanCount(), ContextCompat.getColor(getActivity(), R.color.color_FFFFFF)));

        //设置是否可以下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);

        //设置是否可以上拉刷新
        mRecyclerView.setLoadMoreEnabled(false);
    }

    /**
     * Requests coupons with the used status for the stored customer and swaps them into mList.
     */
    private void queryCoupon() {
        // The loading dialog is hidden again in onResponse, onFailure and onComplete, so each end
        // of the request closes it.
        showLoadDialog();

        //请求参数
        Map<String, String> map = new HashMap<>();
        map.put("statusCode", "HC_COUPON_STATUSCODE_USED");
        map.put("companyId", "6149");
        map.put("customerId", String.valueOf(customerId));

        Http.post(Http.createService(Api.class).mineQueryCoupon(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<List<CouponsBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<CouponsBean>> response) {

                        hideLoadDialog();
                        if (response.flag == 1) {
                            // A null data field leaves mList untouched, so the previous coupons
                            // stay on screen.
                            if (response.data != null) {
                                List<CouponsBean> list = response.data;

                                // Old coupons are dropped before the new reply is added, so the
                                // list never holds both.
                                if (mList.size() > 0)
                                    mList.clear();

                                if (list.size() > 0) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    noDataLl.setVisibility(View.GONE);
                                    mList.addAll(list);
                                } else {
                                    // An empty reply swaps the grid for the no-data layout; mList
                                    // is already cleared.
                                    mRecyclerView.setVisibility(View.GONE);
                                    noDataLl.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        hideLoadDialog();
                        return super.onFailure(isNetWorkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        hideLoadDialog();
                        // Passes the refreshed list to the adapter to redraw the grid.
                        mineUserCouponsAdapter.setDataList(mList);
                    }
                });
    }
}
