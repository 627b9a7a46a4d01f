/*
 * Binds expired or used coupons to rows: a currency symbol from StringUtil.getYen, the amount as a
 * whole number, the coupon type name and an expiry line. Rows have no click handling.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norlaza.lib.util.StringUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.CouponsBean;

public class MinePassCouponsAdapter extends ListBaseAdapter<CouponsBean> {
    public MinePassCouponsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mine_pass_coupons;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CouponsBean couponsBean = mDataList.get(position);
        TextView symbolTv = holder.getView(R.id.item_mine_pass_coupons_symbol_tv);
        TextView moneyTv = holder.getView(R.id.item_mine_pass_coupons_money_tv);
        TextView nameTv = holder.getView(R.id.item_mine_pass_coupons_name_tv);
        TextView timeTv = holder.getView(R.id.item_mine_pass_coupons_time_tv);


        symbolTv.setText(StringUtil.getYen());
        // The int cast drops the fractional part instead of rounding, e.g. 20.5 shows as "20". A
        // negative price leaves the amount text unchanged.
        if (couponsBean.getPrice() >= 0) {
            moneyTv.setText(String.valueOf((int) couponsBean.getPrice()));
        }
        if (!TextUtils.isEmpty(couponsBean.getCouponTypeName())) {
            nameTv.setText(couponsBean.getCouponTypeName());
        }
        // The end time is shown exactly as given, after the label meaning "valid until" and two
        // spaces.
        if (!TextUtils.isEmpty(couponsBean.getEndTime())) {
            timeTv.setText("有效期至  " + couponsBean.getEndTime());
        }
    }
}
