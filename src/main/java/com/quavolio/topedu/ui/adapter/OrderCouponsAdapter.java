/*
 * Shows the coupons available for an order and lets the user pick at most one. Each tap goes
 * through setSelectedPos, which keeps the beans' select flags and currentSelect in step and
 * refreshes the list. The listener is then told which coupon was tapped and whether any coupon is
 * now selected.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaza.lib.util.StringUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.CouponsBean;

/**
 * @Description: 选择优惠券
 */

public class OrderCouponsAdapter extends ListBaseAdapter<CouponsBean> {
    /**
     * Index of the selected coupon, or -1 when none is selected. While selection goes through
     * setSelectedPos, at most one bean has its select flag set.
     */
    private int currentSelect = -1;
    private CouponsListener couponsListener;


    public OrderCouponsAdapter(Context context) {
        super(context);
    }

    /**
     * Example: with nothing selected, tapping item 2 selects it. Tapping 2 again clears it and
     * resets the index to -1. Tapping 4 while 2 is selected deselects 2 and selects 4.
     */
    public void setSelectedPos(int pos) {
        if (currentSelect == pos) {
            CouponsBean couponsBean = mDataList.get(pos);
            couponsBean.setSelect(!couponsBean.isSelect());
            if (!couponsBean.isSelect()) {
                currentSelect = -1;
            }
        } else {
            if (currentSelect != -1)
                mDataList.get(currentSelect).setSelect(false);
            mDataList.get(pos).setSelect(true);
            currentSelect = pos;
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final CouponsBean couponsBean = mDataList.get(position);
        ImageView selectImg = holder.getView(R.id.item_pay_use_coupons_is_select_img);
        TextView symbolTv = holder.getView(R.id.item_pay_use_coupons_symbol_tv);
        TextView moneyTv = holder.getView(R.id.item_pay_use_coupons_money_tv);
        TextView nameTv = holder.getView(R.id.item_pay_use_coupons_name_tv);
        TextView timeTv = holder.getView(R.id.item_pay_use_coupons_time_tv);
        symbolTv.setText(StringUtil.getYen());
        if (couponsBean.getPrice() >= 0) {
            // The price is truncated to a whole number, so 9.9 shows as 9.
            moneyTv.setText(String.valueOf((int) couponsBean.getPrice()));
        }
        if (!TextUtils.isEmpty(couponsBean.getCouponTypeName())) {
            nameTv.setText(couponsBean.getCouponTypeName());
        }
        if (!TextUtils.isEmpty(couponsBean.getEndTime())) {
            timeTv.setText("有效期至  " + couponsBean.getEndTime());
        }
        if (couponsBean.isSelect()) {
            selectImg.setVisibility(View.VISIBLE);
        } else {
            selectImg.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCouponsAdapter.this.setSelectedPos(position);
                // The state flag is read after setSelectedPos, so it is false when this tap
                // cleared the coupon.
                couponsListener.couponsOnClick(couponsBean, currentSelect != -1);
            }
        });
    }

    public void setCouponsListener(CouponsListener couponsListener) {
        this.couponsListener = couponsListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pay_use_coupons;
    }

    public interface CouponsListener {
        void couponsOnClick(CouponsBean couponsBean, boolean state);
    }
}
