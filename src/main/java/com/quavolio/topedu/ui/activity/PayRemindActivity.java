/*
 * Static notice page about the payment limit. It sets its title in initData and shows a fixed
 * layout, with no views looked up, no requests and no click handling.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.norlaza.lib.base.BaseActivity;
import com.quavolio.topedu.R;

/**
 * Explains the single-payment limit: a larger order is paid in several payments.
 */
public class PayRemindActivity extends BaseActivity {

    public static void startActivity(Context context, String saleOrderId) {
        context.startActivity(new Intent(context, PayRemindActivity.class));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_pay_remind;
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.showTitle(R.string.str_pay_remind);
    }
}
