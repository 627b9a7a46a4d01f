/*
 * Shows the order number at once from the saleOrderId extra, then calls payOrderNow for that order
 * and writes the amount still owed when the reply arrives. The page's one click target closes it.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.StringUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.bean.PayOrderNowBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;

import java.util.HashMap;
import java.util.Map;

/**
 * A part payment went through and money is still owed: shows what is left; "continue" goes back
 * to PaySuperLimitActivity, which reloads the amounts.
 */
public class PaySuccessActivity extends BaseActivity {
    /**
     * Set from the intent in initData, before setData runs, and used both as the displayed order
     * number and as the request key.
     */
    private String saleOrderId;
    private TextView orderNumberTv;
    private TextView oweAmountTv;

    public static void startActivity(Context context, String saleOrderId) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("saleOrderId", saleOrderId);
        context.startActivity(intent);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initData() {
        super.initData();
        saleOrderId = getIntent().getStringExtra("saleOrderId");
        mRootView.hideBackTxt();
        mRootView.showTitle(R.string.str_pay_success);
    }

    @Override
    public void initView() {
        super.initView();
        orderNumberTv = findViewById(R.id.pay_success_order_number_tv);
        oweAmountTv = findViewById(R.id.pay_success_owe_amount_tv);
        findViewById(R.id.pay_success_continue_tv).setOnClickListener(this);
    }

    @Override
    public void setData() {
        super.setData();
        orderNumberTv.setText(saleOrderId);
        Map<String, String> map = new HashMap<>();
        map.put("saleOrderId", saleOrderId);
        Http.post(Http.createService(Api.class).payOrderNow(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<PayOrderNowBean>>() {
                    @Override
                    public void onResponse(BaseResponse<PayOrderNowBean> response) {
                        // Formats the owed amount to two decimals after the currency sign, so an
                        // oweAmount of 1234.5 shows as the yen sign followed by 1234.50. Until the
                        // reply comes, the view keeps its layout text.
                        oweAmountTv.setText(StringUtil.getYen() + String.format("%.2f", response.data.getOweAmount()));
                    }
                });
    }

    @Override
    public void doClick(View v) {
        // Only the continue button is registered in initView, so any click here simply closes the
        // page.
        super.doClick(v);
        finish();
    }
}
