/*
 * Lists the current customer's closed orders and lets the user delete one. queryMyOrder posts a
 * single page request and flattens each order into a header row, one row per product and a footer
 * row. These go into mList and the parallel typeList (0, 1, 2), which the adapter reads together.
 * Pull-to-refresh reruns the same query, and there is no load-more. The adapter's delete callback
 * opens a confirmation dialog whose confirm button calls removeOrder, which on success strips
 * every row of that order from both lists and hands them back to the adapter.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.norlaza.lib.base.BaseFragment;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.widget.dialog.IDialog;
import com.norlaza.lib.widget.dialog.SYDialog;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.bean.OrderBean;
import com.quavolio.topedu.model.bean.OrderBean.MyOrderDetailBean;
import com.quavolio.topedu.model.bean.OrderBean.OrderInfoBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.OrderConditionRequestBean;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.adapter.MinePassOrderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 我的订单-已关闭订单
 */

public class MinePassOrderFragment extends BaseFragment {

    @BindView(R.id.mine_pass_order_recycler_view)
    LRecyclerView mRecyclerView;

    @BindView(R.id.mine_pass_order_no_data_ll)
    LinearLayout noDataLl;

    /**
     * Wraps minePassOrderAdapter so LRecyclerView can drive pull-to-refresh around it; created
     * once in initRecyclerView.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private MinePassOrderAdapter minePassOrderAdapter;
    /**
     * Flattened display rows; entry i here pairs with entry i in typeList, so every add or remove
     * must touch both lists at the same index.
     */
    private List<OrderInfoBean> mList = new ArrayList<>();

    /**
     * Stays 1: load-more is off and nothing advances it, so each query asks for the first page.
     */
    private int pageNum = 1;
    /**
     * Sent as the request's page size and also passed to refreshComplete; with load-more off, this
     * one page is all this screen ever shows.
     */
    private int pageSize = 1130;
    /**
     * Row kind per mList entry: 0 order header, 1 product row, 2 order footer.
     */
    private List<Integer> typeList = new ArrayList<>();

    @Override
    protected View inflaterContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_mine_pass_order, viewGroup, false);
    }

    @Override
    public void initData() {
        mRootView.hideTitleBar();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initRecyclerView();

        // First load runs once the views exist; after that only pull-to-refresh reloads, since
        // onResume does not query.
        queryMyOrder(pageNum, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {

        minePassOrderAdapter = new MinePassOrderAdapter(getActivity());
        // mList is still empty here; the query callbacks fill it and pass it again in onComplete.
        minePassOrderAdapter.setDataList(mList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(minePassOrderAdapter);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        //设置是否可以下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);

        //设置是否可以上拉刷新
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    public void setListener() {
        super.setListener();

        // Relies on initRecyclerView having already created minePassOrderAdapter; a null adapter
        // here would throw.
        minePassOrderAdapter.setOnClickListener(new MinePassOrderAdapter.DeleteOnClickListener() {
            @Override
            public void deleteOnClick(OrderInfoBean bean, int position) {
                //弹出删除订单确认框
                showDialog(bean, position);
            }
        });

        //刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Always reloads page 1, and a successful reply rebuilds both lists from scratch.
                queryMyOrder(pageNum, pageSize);
            }
        });
    }

    /**
     * position is the tapped adapter row; it is kept until confirm and then used by removeOrder to
     * find the order.
     */
    private void showDialog(OrderInfoBean orderInfoBean, int position) {
        new SYDialog.Builder(getActivity())
                .setDialogView(R.layout.item_pass_order_dialog)
                .setScreenWidthP(0.75f)
                .setWindowBackgroundP(0.7f)
                .setGravity(Gravity.CENTER)//内容区域的 位置
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {

                        TextView cancel = view.findViewById(R.id.item_pass_order_dialog_cancel_tv);
                        TextView sure = view.findViewById(R.id.item_pass_order_dialog_sure_tv);

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //清除订单
                                removeOrder(String.valueOf(orderInfoBean.getSaleOrderId()), position);

                                dialog.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Asks the server to delete one order, then drops all of its header, product and footer rows
     * locally instead of reloading.
     */
    private void removeOrder(String saleOrderId, final int position) {

        Map<String, String> map = new HashMap<>();
        map.put("saleOrderId", saleOrderId);

        Http.post(Http.createService(Api.class).removeOrder(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {

                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {
                        // Only a flag of 1 edits the lists; any other reply leaves them as they
                        // were.
                        if (response.flag == 1) {

                            //循环遍历，删除所有延订单下商品及订单头尾
                            int sameOrderIndex = mList.get(position).position;
                            // Walking backwards keeps the indices still to be checked valid while
                            // rows are removed behind them.
                            for (int index = mList.size() - 1; index >= 0; index--) {
                                if (mList.get(index).position == sameOrderIndex) {
                                    mList.remove(index);
                                    // An int argument selects List.remove(int), so this drops the
                                    // entry at the same index and keeps typeList aligned with
                                    // mList.
                                    typeList.remove(index);
                                }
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
                        // The adapter gets the trimmed lists so the removed order's rows vanish
                        // from the screen.
                        minePassOrderAdapter.setTypeList(typeList);
                        minePassOrderAdapter.setDataList(mList);
                    }
                });
    }

    /**
     * Fetches closed orders for the stored customer and rebuilds the header/product/footer rows;
     * both arguments shadow the fields of the same names.
     */
    private void queryMyOrder(final int pageNum, final int pageSize) {

        OrderConditionRequestBean orderConditionRequestBean = new OrderConditionRequestBean();

        // Falls back to customer id 1 when no source_id has been stored.
        int customerId = SharedPrefUtil.get("source_id", 1);

        orderConditionRequestBean.setCompanyId("6149");
        orderConditionRequestBean.setCustomerId(String.valueOf(customerId));
        orderConditionRequestBean.setStatusCode("ORDER_STATUS_CLOSE");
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
                            // Clearing happens only on a successful reply, so a failed request
                            // keeps the previous rows.
                            typeList.clear();
                            mList.clear();

                            List<OrderInfoBean> infoBeanList = response.data.getPageInfo().getList();

                            if (infoBeanList.size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noDataLl.setVisibility(View.GONE);

                                // Before the header is added, each order's position is set to its
                                // index in the reply; removeOrder later groups rows by this value.
                                for (int index = 0; index < infoBeanList.size(); index++) {

                                    /**
                                     * 0：第一个头布局
                                     * 1：中间内容布局
                                     * 2：像是的footer布局
                                     */

                                    //订单头部
                                    infoBeanList.get(index).position = index;
                                    mList.add(infoBeanList.get(index));
                                    typeList.add(0);

                                    //添加每一个订单中的商品
                                    List<MyOrderDetailBean> detailBeanList = infoBeanList.get(index).getMyOrderDetail();
                                    for (int detailIndex = 0; detailIndex < detailBeanList.size(); detailIndex++) {
                                        // A Gson round trip makes a separate copy of the order for
                                        // each product row. Setting detailPos on the copy leaves
                                        // the header and the other rows untouched. The copy is
                                        // taken after position is set, and removeOrder matches
                                        // rows by that field.
                                        OrderBean.OrderInfoBean detailRow = new Gson().fromJson(new Gson().toJson(infoBeanList.get(index)), OrderBean.OrderInfoBean.class);
                                        detailRow.detailPos = detailIndex;

                                        //订单商品
                                        mList.add(detailRow);
                                        typeList.add(1);
                                    }

                                    //订单底部
                                    mList.add(infoBeanList.get(index));
                                    typeList.add(2);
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

                        // Ends the pull-to-refresh indicator on failure as well, so it does not
                        // keep spinning.
                        mRecyclerView.refreshComplete(pageSize);

                        return super.onFailure(isNetWorkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        minePassOrderAdapter.setDataList(mList);
                        minePassOrderAdapter.setTypeList(typeList);

                        // Ends the refresh indicator after the adapter has the rebuilt lists.
                        mRecyclerView.refreshComplete(pageSize);
                    }
                });
    }
}
