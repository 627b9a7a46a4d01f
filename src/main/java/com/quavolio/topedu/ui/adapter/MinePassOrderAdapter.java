/*
 * Flattens past orders into header, item and footer rows. Item rows also carry the order's total
 * line, and footers offer only a delete button. getItemViewType reads typeList directly, while
 * onBindItemHolder falls back to the bean's getItemType when typeList is empty. Because of this,
 * setTypeList must be called with one code per data item before the list is shown. Delete taps
 * pass the order and its adapter position to a DeleteOnClickListener.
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

import java.util.List;

public class MinePassOrderAdapter extends
        BaseMultiAdapter<OrderBean.OrderInfoBean> {

    /**
     * Has no initial value, so both the layout choice and the binding depend on setTypeList having
     * been called.
     */
    private List<Integer> typeList;

    public void setTypeList(List<Integer> typeList) {
        this.typeList = typeList;
    }

    @Override
    public int getItemViewType(int position) {
        // The code chosen here picks the registered layout, so it must be one of the three TYPE_
        // constants.
        return typeList.get(position);
    }

    private DeleteOnClickListener onClickListener;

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

    public MinePassOrderAdapter(Context context) {
        super(context);
        //注册每种type对应的ItemView布局
        addItemType(TYPE_TEXT, R.layout.item_mine_pass_order);
        addItemType(TYPE_LIST, R.layout.item_mine_pass_order_list);
        addItemType(TYPE_FOOTER, R.layout.item_mine_pass_order_footer);
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MultipleItem item = mDataList.get(position);
        OrderBean.OrderInfoBean bean = mDataList.get(position);
        //根据不同的type绑定item
        int type = typeList.size() == 0 ? item.getItemType() : typeList.get(position);
        switch (type) {
            case TYPE_TEXT:
                bindTextItem(holder, (OrderBean.OrderInfoBean) item);
                break;
            case TYPE_LIST:
                List<OrderBean.MyOrderDetailBean> myOrderDetailBeans = bean.getMyOrderDetail();
                // detailPos chooses which detail this row displays. The size of the whole detail
                // list becomes the item count in the total line.
                OrderBean.MyOrderDetailBean listBean = myOrderDetailBeans.get(bean.detailPos);
                bindListItem(holder, listBean, bean, myOrderDetailBeans.size());

                break;
            case TYPE_FOOTER:
                bindFooterItem(holder, (OrderBean.OrderInfoBean) item, position);

        }
    }


    private void bindTextItem(SuperViewHolder holder, OrderBean.OrderInfoBean item) {
        TextView saleOrderTv = holder.getView(R.id.item_mine_pass_order_sale_order_tv);


        if (item.getSaleOrderId() != 0) {
            saleOrderTv.setText("订单编号：" + String.valueOf(item.getSaleOrderId()));
        }
    }

    private void bindListItem(SuperViewHolder holder, OrderBean.MyOrderDetailBean item, OrderBean.OrderInfoBean myOrderDetailBeans, int goodsNum) {
        ImageView img = holder.getView(R.id.item_mine_pass_order_list_img);
        TextView commodityNameTv = holder.getView(R.id.item_mine_pass_order_list_commodity_name_tv);
        TextView priceTv = holder.getView(R.id.item_mine_pass_order_list_price_tv);
        TextView allPriceTv = holder.getView(R.id.item_mine_pass_order_list_all_price_tv);

        if (!TextUtils.isEmpty(item.getImage())) {
            GlideUtils.showRoundedCornersImageView(mContext, item.getImage(), img, 20);
        }
        if (!TextUtils.isEmpty(item.getCommodityName())) {
            commodityNameTv.setText(item.getCommodityName());
        }
        if (item.getPrice() > 0) {
            priceTv.setText(StringUtil.getYen() + String.format("%.2f", item.getPrice()));
        }
        // The total line appears on every item row of an order with a positive total and at least
        // one detail. Example: two details totalling 80 give the text meaning "2 items in total,
        // amount due", followed by the yen sign and "80.00".
        if (myOrderDetailBeans.getTotalAmount() > 0 && goodsNum > 0) {
            allPriceTv.setText("共" + goodsNum + "件商品，应付" + StringUtil.getYen() + String.format("%.2f", myOrderDetailBeans.getTotalAmount()));
        }
    }

    private void bindFooterItem(SuperViewHolder holder, OrderBean.OrderInfoBean item, int position) {
        TextView deleteTv = holder.getView(R.id.item_mine_pass_order_footer_delete_tv);


        // Delete reports the order and the adapter position captured when the row was bound.
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.deleteOnClick(item, position);
            }
        });
    }

    public interface DeleteOnClickListener {
        void deleteOnClick(OrderBean.OrderInfoBean item, int position);
    }

    /**
     * Must be set before a delete button is tapped, because the handler calls it directly.
     */
    public void setOnClickListener(DeleteOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
