/*
 * Shows the customer's unpaid orders in a pull-to-refresh list, and lets the user cancel or pay
 * each one. initView builds the list and sends the first query. queryMyOrder turns each order into
 * a header row, one row per detail and a footer row, keeping mList and typeList aligned index for
 * index, and passes both lists to the adapter when the request completes. Cancelling goes through
 * a confirmation dialog; on success it removes every row tagged with that order's position from
 * both lists. Paying opens PayOrderActivity with the order's sale id.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.OrderConditionRequestBean;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.activity.PayOrderActivity;
import com.quavolio.topedu.ui.adapter.MineNotPayOrderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on BaseFragment for mRootView, the load dialog and the initData, initView and setListener
 * hooks that it overrides.
 */
public class MineNotPayOrderFragment extends BaseFragment {
    /**
     * Assigned by MineNotPayOrderFragment_ViewBinding from the layout ids, and set back to null on
     * unbind.
     */
    @BindView(R.id.mine_not_pay_order_recycler_view)
    LRecyclerView mRecyclerView;
    @BindView(R.id.mine_not_pay_order_no_data_ll)
    LinearLayout noDataLl;

    /**
     * Wraps the order adapter; the recycler view is given this wrapper, not the inner adapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private MineNotPayOrderAdapter mineNotPayOrderAdapter;
    /**
     * Flattened display rows. Entry i here and entry i in typeList describe the same row, so every
     * add or remove must touch both lists at the same index.
     */
    private List<OrderBean.OrderInfoBean> mList = new ArrayList<>();
    /**
     * Nothing here changes this value, so the first query and every refresh request page 1.
     */
    private int pageNum = 1;
    /**
     * Sent as the page size and passed to refreshComplete. Load more is disabled, so only this
     * first page is ever shown.
     */
    private int pageSize = 1130;
    /**
     * Row kind for each entry of mList, as set in queryMyOrder.
     */
    private List<Integer> typeList = new ArrayList<>();


    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_not_pay_order, container, false);
    }

    @Override
    public void initData() {
        mRootView.hideTitleBar();
    }

    @Override
    public void initView(View inflatedView) {
        super.initView(inflatedView);
        // The adapter must exist before the query completes, because onComplete calls setTypeList
        // and setDataList on it.
        initRecyclerView();
        queryMyOrder(pageNum, pageSize);
    }

    @Override
    public void onResume() {
        // Nothing reloads here; the list is fetched only by initView and by pull to refresh.
        super.onResume();

    }

    private void initRecyclerView() {
        mineNotPayOrderAdapter = new MineNotPayOrderAdapter(getActivity());
        // The adapter gets this same list instance, which queryMyOrder and cancelOrder later fill
        // and trim in place.
        mineNotPayOrderAdapter.setDataList(mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mineNotPayOrderAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Load more is off; pulling down to refresh is the only way to reload.
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    public void setListener() {
        super.setListener();
        mineNotPayOrderAdapter.setOnClickListener(new MineNotPayOrderAdapter.CancelOnClickListener() {
            @Override
            public void cancelOnClick(OrderBean.OrderInfoBean orderInfoBean, int orderPos) {
                showDialog(orderInfoBean, orderPos);
            }

            @Override
            public void payOnClick(OrderBean.OrderInfoBean orderInfoBean, int orderPos) {
                // Rows whose order has no commodity id ignore the pay tap.
                if (TextUtils.isEmpty(orderInfoBean.getCommodityId()))
                    return;
                List<OrderBean.MyOrderDetailBean> myOrderDetail = orderInfoBean.getMyOrderDetail();
                // Payment opens only if the order has at least one detail and the first detail's
                // image is non-empty; otherwise the tap does nothing.
                if (myOrderDetail.size() > 0) {
                    String image = myOrderDetail.get(0).getImage();
                    if (TextUtils.isEmpty(image))
                        return;
                    PayOrderActivity.startActivity(getActivity(), String.valueOf(orderInfoBean.getSaleOrderId()));
                }

            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the same page-1 query, and the response replaces the whole
                // list.
                queryMyOrder(pageNum, pageSize);
            }
        });
    }

    //  取消订单弹窗
    private void showDialog(final OrderBean.OrderInfoBean orderInfoBean, final int position){
        // The dialog is 75% of the screen width with a 0.7 dimmed background. The back key closes
        // it, but a tap outside does not.
        new SYDialog.Builder(getActivity())
                .setDialogView(R.layout.item_no_pay_dialog)
                .setScreenWidthP(0.75f)
                .setWindowBackgroundP(0.7f)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView cancelTv = (TextView) view.findViewById(R.id.item_no_pay_dialog_cancel_tv);
                        TextView sureTv = (TextView) view.findViewById(R.id.item_no_pay_dialog_sure_tv);

                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        sureTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The cancel request is sent and the dialog closes right away,
                                // without waiting for the server's answer.
                                cancelOrder(String.valueOf(orderInfoBean.getSaleOrderId()), position);
                                dialog.dismiss();
                            }
                        });

                    }
                }).show();
    }


    /**
     * orderPos is the index in mList of the tapped row, which may be a header, a detail or a
     * footer row.
     */
    private void cancelOrder(String saleOrderId, final int orderPos){
        Map<String, String> map = new HashMap<>();
        map.put("saleOrderId", saleOrderId);
        // Posts a JSON body holding only saleOrderId.
        Http.post(Http.createService(Api.class).cancelOrder(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {
                        // Any flag other than 1 leaves the list unchanged.
                        if (response.flag == 1){
                            // Every row of one order carries the same position tag, so the tapped
                            // row identifies the whole order.
                            int o_pos = mList.get(orderPos).position;
                            int size = mList.size();
                            // Walks backwards so that a removal does not shift the indexes still
                            // to be visited. For example, with tags 0,0,0,1,1,1,1, cancelling
                            // order 1 removes indexes 6, 5, 4 and 3, leaving order 0's three rows.
                            for (int z = size - 1; z >=0; z--){
                                int i1 = mList.get(z).position;
                                if (i1 == o_pos){
                                    mList.remove(z);
                                    // Removes from typeList at the same index, which keeps the two
                                    // lists aligned.
                                    typeList.remove(z);
                                }
                            }
                            // Both lists go back to the adapter so it redraws without the
                            // cancelled order.
                            mineNotPayOrderAdapter.setTypeList(typeList);
                            mineNotPayOrderAdapter.setDataList(mList);

                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetError, String errorMessage) {
                        // Error handling is left to DefaultObservers.
                        return super.onFailure(isNetError, errorMessage);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


    //  查询订单
    private void queryMyOrder(final int pageNum, final int pageSize){
        // Hidden again in onFailure or onComplete.
        showLoadDialog();
        OrderConditionRequestBean orderConditionRequestBean = new OrderConditionRequestBean();

        // Customer id stored under source_id, or 1 if none is stored.
        int sourceId = SharedPrefUtil.get("source_id", 1);

        // The request asks for orders with status ORDER_STATUS_WAIT for this customer, company and
        // service agent.
        orderConditionRequestBean.setCompanyId("6149");
        orderConditionRequestBean.setCustomerId(String.valueOf(sourceId));
        orderConditionRequestBean.setStatusCode("ORDER_STATUS_WAIT");
        orderConditionRequestBean.setServiceAgentId(AppConstants.serviceAgentId);

        // Paging values and the condition object are nested in one map that RequestJsonBody turns
        // into the JSON request body.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        map.put("condition",orderConditionRequestBean);
        Http.post(Http.createService(Api.class).queryMyOrder(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<OrderBean>>() {
                    @Override
                    public void onResponse(BaseResponse<OrderBean> response) {
                        // Old rows are cleared only on a successful response; a failure keeps what
                        // was shown before.
                        if (response.flag == 1){
                            if (typeList.size() > 0){
                                typeList.clear();
                            }
                            if (mList.size() > 0){
                                mList.clear();
                            }
                            OrderBean data = response.data;
                            List<OrderBean.OrderInfoBean> list = data.getPageInfo().getList();
                            int size = list.size();
                            // An empty page swaps the list for the no-data layout. The lists stay
                            // empty, and onComplete hands those empty lists to the adapter.
                            if (size > 0){
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noDataLl.setVisibility(View.GONE);
                                for (int i = 0; i < size; i++) {
                                    OrderBean.OrderInfoBean orderInfoBean = list.get(i);
                                    // Tags the order with its index so cancelOrder can find all of
                                    // its rows. For example, an order with two details adds types
                                    // 0, 1, 1, 2.
                                    list.get(i).position = i;
                                    // 0: order header, 1: order detail row, 2: order footer
                                    typeList.add(0);
                                    mList.add(list.get(i));

                                    List<OrderBean.MyOrderDetailBean> myOrderDetail = orderInfoBean.getMyOrderDetail();
                                    int detailSize = myOrderDetail.size();
                                    for (int z = 0; z < detailSize; z++){
                                        // The JSON round trip gives each detail row its own copy,
                                        // so it can keep its own detailPos; sharing one object
                                        // would leave every detail row with the last index.
                                        // position is set before copying, so the copies carry the
                                        // same tag.
                                        OrderBean.OrderInfoBean orderInfoBean1 = new Gson().fromJson(new Gson().toJson(list.get(i)), OrderBean.OrderInfoBean.class);
                                        orderInfoBean1.detailPos = z;
                                        typeList.add(1);
                                        mList.add(orderInfoBean1);
                                    }
                                    // The footer reuses the same object as the header row.
                                    typeList.add(2);
                                    mList.add(list.get(i));
                                }
                            }else {
                                mRecyclerView.setVisibility(View.GONE);
                                noDataLl.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetError, String errorMessage) {
                        // Stops the refresh indicator on failure as well as on completion.
                        mRecyclerView.refreshComplete(pageSize);
                        hideLoadDialog();
                        return super.onFailure(isNetError, errorMessage);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onResponse and pushes the rebuilt lists. A response with a
                        // flag other than 1 pushes them unchanged.
                        super.onComplete();
                        hideLoadDialog();
                        mRecyclerView.refreshComplete(pageSize);
                        mineNotPayOrderAdapter.setTypeList(typeList);
                        mineNotPayOrderAdapter.setDataList(mList);
                    }
                });
    }

}
