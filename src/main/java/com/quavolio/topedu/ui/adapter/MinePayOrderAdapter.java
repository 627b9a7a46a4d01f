/*
 * Binds a mixed list of order rows in which each item's type picks both the layout and the bean
 * class. Type 0 rows show an order number, and type 1 rows show one product's image, name and
 * amount due. onBindItemHolder reads the item at the position, switches on its type and casts it
 * to the bean its bind method expects. The list must therefore hold only OrderInfoBean items of
 * type 0 and MyOrderDetailBean items of type 1; other types bind nothing.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaza.lib.util.GlideUtils;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.OrderBean;
import com.quavolio.topedu.ui.adapter.interfaces.MultipleItem;

/**
 * <p>
 * 我的订单的adapter
 * </p>
 */

public class MinePayOrderAdapter extends BaseMultiAdapter<MultipleItem> {
    public MinePayOrderAdapter(Context context) {
        super(context);
        // These ids are the values getItemType() must return for the switch in onBindItemHolder to
        // reach a bind method.
        addItemType(0, R.layout.item_mine_pay_order);
        addItemType(1, R.layout.item_mine_pay_order_list);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MultipleItem baseItem = getDataList().get(position);
        switch (baseItem.getItemType()) {
            case 0:
                bindTextItem(holder, (OrderBean.OrderInfoBean) baseItem);
                break;
            case 1:
                bindListItem(holder, (OrderBean.MyOrderDetailBean) baseItem);
                break;
            default:
                break;
        }
    }

    private void bindTextItem(SuperViewHolder holder, OrderBean.OrderInfoBean orderBean) {
        TextView orderTv = holder.getView(R.id.item_mine_pay_order_sale_order_tv);
        // An id of 0 counts as absent and leaves the text view as it is; any other id is appended
        // to the label, so 1024 becomes 订单编号：1024.
        if (orderBean.getSaleOrderId() != 0) {
            orderTv.setText("订单编号：" + String.valueOf(orderBean.getSaleOrderId()));

        }
    }


    private void bindListItem(SuperViewHolder holder, OrderBean.MyOrderDetailBean listBean) {
        ImageView imageView = holder.getView(R.id.item_mine_pay_order_list_img);
        TextView commodityNameTV = holder.getView(R.id.item_mine_pay_order_list_commodity_name_tv);
        TextView priceTV = holder.getView(R.id.item_mine_pay_order_list_price_tv);
        if (!TextUtils.isEmpty(listBean.getImage())) {
            GlideUtils.showRoundedCornersImageView(mContext, listBean.getImage(), imageView, 20);
        }
        if (!TextUtils.isEmpty(listBean.getCommodityName())) {
            commodityNameTV.setText(listBean.getCommodityName());
        }
        // Only positive prices are written, formatted to two decimals between the 应付 and 元 labels,
        // so 12.5 shows as 应付12.50元.
        if (listBean.getPrice() > 0) {
            priceTV.setText("应付" + String.format("%.2f", listBean.getPrice()) + "元");
        }

    }
}
