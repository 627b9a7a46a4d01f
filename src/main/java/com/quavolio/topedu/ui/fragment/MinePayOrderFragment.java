/*
 * Loads the current customer's paid orders each time the fragment resumes and shows them in a
 * single list. queryMyOrder posts one page request and flattens the reply into mList, putting each
 * order right before its product details. It then gives the list to minePayOrderAdapter in
 * onComplete. An empty reply hides the list and shows the no-data layout instead. There is no
 * pull-to-refresh or load-more, so onResume is the only point that reloads.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.norlaza.lib.base.BaseFragment;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.SharedPrefUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.bean.OrderBean;
import com.quavolio.topedu.model.bean.OrderBean.MyOrderDetailBean;
import com.quavolio.topedu.model.bean.OrderBean.OrderInfoBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.OrderConditionRequestBean;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.adapter.MinePayOrderAdapter;
import com.quavolio.topedu.ui.adapter.interfaces.MultipleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 已支付
 */
public class MinePayOrderFragment extends BaseFragment {

    /**
     * Shows paid orders as a mixed list of MultipleItem rows: each order followed by its product
     * details.
     */
    @BindView(R.id.mine_pay_order_recycler_view)
    LuRecyclerView mRecyclerView;

    @BindView(R.id.mine_pay_order_no_data_ll)
    LinearLayout noDataLl;

    /**
     * Wraps minePayOrderAdapter so LuRecyclerView can host it; created once in initRecyclerView.
     */
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private MinePayOrderAdapter minePayOrderAdapter;
    /**
     * Holds OrderInfoBean and MyOrderDetailBean entries side by side, both of which are
     * MultipleItem since they are added here.
     */
    private List<MultipleItem> mList = new ArrayList<>();

    /**
     * Never changes, since load-more is off.
     */
    private int pageNum = 1;//开始页号
    private int pageSize = 30;//每页容量

    @Override
    protected View inflaterContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_mine_pay_order, viewGroup, false);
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
        // Runs on every resume, so coming back to this screen refetches the paid orders.
        queryMyOrder(pageNum, pageSize);
    }

    private void initRecyclerView() {

        minePayOrderAdapter = new MinePayOrderAdapter(getActivity());
        // mList is still empty here; queryMyOrder fills it and passes it again in onComplete.
        minePayOrderAdapter.setDataList(mList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(minePayOrderAdapter);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        //关闭刷新状态
        mRecyclerView.setRefreshing(false);

        //设置是否可以上拉刷新
        mRecyclerView.setLoadMoreEnabled(false);
    }

    /**
     * Fetches paid orders for the stored customer and rebuilds mList; both arguments shadow the
     * fields of the same names.
     */
    private void queryMyOrder(final int pageNum, final int pageSize) {

        OrderConditionRequestBean orderConditionRequestBean = new OrderConditionRequestBean();

        // Falls back to customer id 1 when no source_id has been stored.
        int customerId = SharedPrefUtil.get("source_id", 1);

        orderConditionRequestBean.setCompanyId("6149");
        orderConditionRequestBean.setCustomerId(String.valueOf(customerId));
        orderConditionRequestBean.setStatusCode("ORDER_STATUS_PAID");
        orderConditionRequestBean.setServiceAgentId(AppConstants.serviceAgentId);

        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("condition", orderConditionRequestBean);

        Http.post(Http.createService(Api.class).queryMyOrder(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<OrderBean>>() {
                    @Override
                    public void onResponse(BaseResponse<OrderBean> response) {
                        if (response.flag == 1) {
                            // Cleared only on a successful reply, so a failed request keeps the
                            // previous rows.
                            mList.clear();

                            List<OrderInfoBean> infoBeanList = response.data.getPageInfo().getList();

                            if (infoBeanList.size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noDataLl.setVisibility(View.GONE);

                                for (int index = 0; index < infoBeanList.size(); index++) {
                                    // Example: order A with two products and order B with none
                                    // give [A, a1, a2, B], with no footer row as in the
                                    // closed-order list.
                                    mList.add(infoBeanList.get(index));
                                    List<MyOrderDetailBean> detailBeanList = infoBeanList.get(index).getMyOrderDetail();
                                    mList.addAll(detailBeanList);
                                }

                            } else {
                                // An empty reply swaps the list for the no-data layout; mList is
                                // already cleared.
                                mRecyclerView.setVisibility(View.GONE);
                                noDataLl.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {

                        return super.onFailure(isNetWorkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        // Passes the rebuilt list to the adapter to redraw it.
                        minePayOrderAdapter.setDataList(mList);
                    }
                });
    }
}
