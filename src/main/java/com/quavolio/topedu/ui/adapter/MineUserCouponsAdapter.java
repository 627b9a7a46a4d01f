/*
 * Binds each coupon in the list to one row that shows a currency symbol, a whole-number amount,
 * the coupon type name and an expiry line.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.norlaza.lib.util.StringUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.CouponsBean;

public class MineUserCouponsAdapter extends ListBaseAdapter<CouponsBean> {

    public MineUserCouponsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mine_use_coupons;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CouponsBean couponsBean = mDataList.get(position);

        TextView symbolTV = holder.getView(R.id.item_mine_use_coupons_symbol_tv);
        TextView moneyTV = holder.getView(R.id.item_mine_use_coupons_money_tv);
        TextView nameTV = holder.getView(R.id.item_mine_use_coupons_name_tv);
        TextView timeTV = holder.getView(R.id.item_mine_use_coupons_time_tv);

        symbolTV.setText(StringUtil.getYen());

        // The price is cast to int, which drops the fraction rather than rounding, so 9.99 shows
        // as 9; a price of 0 still passes the check and shows 0.
        if (couponsBean.getPrice() >= 0) {
            moneyTV.setText(String.valueOf((int) couponsBean.getPrice()));
        }
        if (!TextUtils.isEmpty(couponsBean.getCouponTypeName())) {
            nameTV.setText(couponsBean.getCouponTypeName());
        }
        // An empty end time leaves the expiry view untouched instead of writing the label with no
        // date after it.
        if (!TextUtils.isEmpty(couponsBean.getEndTime())) {
            timeTV.setText("有效期至  " + couponsBean.getEndTime());
        }
    }
}
