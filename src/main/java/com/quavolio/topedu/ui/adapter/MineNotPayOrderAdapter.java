/*
 * Flattens unpaid orders into a sectioned list. Each row is one of three kinds: a header with the
 * order number, a single ordered item, or a footer with the item count, the amount due and cancel
 * and pay buttons. The row kind comes from typeList when it is non-empty, and from the bean's own
 * getItemType otherwise; the constructor registers one layout per kind. Item rows find their
 * detail through the bean's detailPos, so the data list and typeList must be built together, with
 * one entry per row. Footer buttons pass the order and the adapter position to a
 * CancelOnClickListener.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaza.lib.util.GlideUtils;
import com.norlaza.lib.util.StringUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.OrderBean;
import com.quavolio.topedu.ui.adapter.interfaces.MultipleItem;

import java.util.ArrayList;
import java.util.List;

public class MineNotPayOrderAdapter extends
        BaseMultiAdapter<OrderBean.OrderInfoBean> {

    /**
     * Row kinds indexed by adapter position; when the list is empty, each bean's getItemType is
     * used instead. setTypeList replaces the reference, so the new list needs one entry per data
     * item.
     */
    private List<Integer> typeList = new ArrayList<>();

    public void setTypeList(List<Integer> typeList) {
        this.typeList = typeList;
    }

    /**
     * Example: typeList [0,1,1,2] gives a header, two item rows and a footer, which is the layout
     * of one order with two details.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.size() == 0 ? getDataList().get(position).getItemType() : typeList.get(position);
    }

    private CancelOnClickListener onClickListener;

    /**
     * ItemViewType (0)
     */
    private static final int TYPE_TEXT = 0;
    /**
     * ItemViewType (1)
     */
    private static final int TYPE_LIST = 1;
    /**
     * ItemViewType (2)
     */
    private static final int TYPE_FOOTER = 2;

    public MineNotPayOrderAdapter(Context context) {
        super(context);
        //注册每种type对应的ItemView布局
        addItemType(TYPE_TEXT, R.layout.item_mine_not_pay_order);
        addItemType(TYPE_LIST, R.layout.item_mine_not_pay_order_list);
        addItemType(TYPE_FOOTER, R.layout.item_mine_not_pay_order_footer);
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // item and bean are the same list element, read once as a MultipleItem and once as the
        // order type.
        MultipleItem item = getDataList().get(position);
        OrderBean.OrderInfoBean bean = getDataList().get(position);
        //根据不同的type绑定item
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_TEXT:
                bindTextItem(holder, (OrderBean.OrderInfoBean) item);
                break;
            case TYPE_LIST:
                // detailPos selects which entry of the order's detail list this row displays.
                OrderBean.MyOrderDetailBean listBean = bean.getMyOrderDetail().get(bean.detailPos);
                if (bean.getMyOrderDetail().size() > 0) {
                    bindListItem(holder, listBean, bean.getMyOrderDetail().size(), String.valueOf(bean.getTotalAmount()));
                }
                break;
            case TYPE_FOOTER:
                // The footer is filled only when the order has details. The count is the number of
                // details, and the total is passed as text and parsed back for formatting.
                if (bean.getMyOrderDetail().size() > 0) {
                    int goodsNum = bean.getMyOrderDetail().size();
                    double totalPrice = bean.getTotalAmount();
                    bindFooterItem(holder, (OrderBean.OrderInfoBean) item, position, goodsNum, String.valueOf(totalPrice));
                }
        }
    }


    /**
     * A sale order id of 0 is treated as having no number, so the header text is left as it was.
     */
    private void bindTextItem(SuperViewHolder holder, OrderBean.OrderInfoBean item) {
        TextView saleOrderTv = holder.getView(R.id.item_mine_not_pay_order_sale_order_tv);

        if (item.getSaleOrderId() != 0) {
            saleOrderTv.setText("订单编号：" + String.valueOf(item.getSaleOrderId()));
        }
    }

    private void bindListItem(SuperViewHolder holder, OrderBean.MyOrderDetailBean item, int goodsNum, String totalPrice) {
        ImageView img = holder.getView(R.id.item_mine_not_pay_order_list_img);
        TextView commodityNameTv = holder.getView(R.id.item_mine_not_pay_order_list_commodity_name_tv);
        TextView priceTv = holder.getView(R.id.item_mine_not_pay_order_list_price_tv);


        if (!TextUtils.isEmpty(item.getImage())) {
            GlideUtils.showRoundedCornersImageView(mContext, item.getImage(), img, 20);
        }
        if (!TextUtils.isEmpty(item.getCommodityName())) {
            commodityNameTv.setText(item.getCommodityName());
        }
        // The price is shown with two decimals after the yen sign, e.g. 59.5 becomes "59.50". Zero
        // or negative prices are not written. String.format uses the default locale, so the
        // decimal mark can vary.
        if (item.getPrice() > 0) {
            priceTv.setText(StringUtil.getYen() + String.format("%.2f", item.getPrice()));
        }
    }

    private void bindFooterItem(SuperViewHolder holder, OrderBean.OrderInfoBean item, int position, int goodsNum, String totalPrice) {
        TextView cancelOrderTv = holder.getView(R.id.item_mine_not_pay_order_footer_cancel_order_tv);
        TextView bottomPriceTv = holder.getView(R.id.item_mine_not_pay_order_footer_bottom_price_tv);
        TextView payOrderTv = holder.getView(R.id.item_mine_not_pay_order_footer_pay_order_tv);


        // Example: 3 details and a total of 120.0 give the text meaning "3 items in total, amount
        // due", followed by the yen sign and "120.00".
        if (goodsNum > 0 & !TextUtils.isEmpty(totalPrice)) {
            bottomPriceTv.setText("共" + goodsNum + "件商品，应付" + StringUtil.getYen() + String.format("%.2f",
                    Double.parseDouble(totalPrice)));
        }

        // Both buttons report the order and the adapter position captured when the row was bound.
        cancelOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.cancelOnClick(item, position);
            }
        });
        payOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.payOnClick(item, position);
            }
        });

    }

    public interface CancelOnClickListener {
        void cancelOnClick(OrderBean.OrderInfoBean item, int position);

        void payOnClick(OrderBean.OrderInfoBean item, int position);
    }

    /**
     * Must be set before a footer button is tapped, because both handlers call it directly.
     */
    public void setOnClickListener(CancelOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
