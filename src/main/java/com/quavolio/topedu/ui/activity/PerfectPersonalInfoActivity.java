/*
 * Collects the buyer's details for the course just paid for. setData loads what the server already
 * holds into the form, and the submit click sends the edited fields back and closes the page on
 * success. The commodity name is only displayed and is not part of what is saved.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.eventbus.Event;
import com.norlaza.lib.util.eventbus.EventBusUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.bean.PerfectPersonalInfoBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;

import java.util.HashMap;
import java.util.Map;

/**
 * After a full payment: the learner's details for the course bought (order/showInfo fills them
 * in, order/addInfo stores them); saving ends the payment flow.
 */
public class PerfectPersonalInfoActivity extends BaseActivity {
    private TextView commodityNameTv;
    private EditText nameEt;
    private EditText mobileEt;
    private EditText emailEt;
    private EditText addressEt;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PerfectPersonalInfoActivity.class));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_perfect_personal_info;
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.showTitle(R.string.str_perfect_personal_info);
    }

    @Override
    public void initView() {
        super.initView();
        commodityNameTv = findViewById(R.id.perfect_personal_info_commodity_name_tv);
        nameEt = findViewById(R.id.perfect_personal_info_name_et);
        mobileEt = findViewById(R.id.perfect_personal_info_mobile_et);
        emailEt = findViewById(R.id.perfect_personal_info_email_et);
        addressEt = findViewById(R.id.perfect_personal_info_address_et);
        findViewById(R.id.perfect_personal_info_submit_tv).setOnClickListener(this);
    }

    @Override
    public void setData() {
        super.setData();
        // Sends an empty JSON map, so nothing in this request names the order.
        Http.post(Http.createService(Api.class).showInfo(RequestJsonBody.getInstance().getRequestForJson(new HashMap<String, String>())))
                .subscribe(new DefaultObservers<BaseResponse<PerfectPersonalInfoBean>>() {
                    @Override
                    public void onResponse(BaseResponse<PerfectPersonalInfoBean> response) {
                        // Every field is overwritten with the server's value, replacing anything
                        // typed before the reply arrived.
                        PerfectPersonalInfoBean bean = response.data;
                        commodityNameTv.setText(bean.getCommodityName());
                        nameEt.setText(bean.getName());
                        mobileEt.setText(bean.getMobile());
                        emailEt.setText(bean.getEmail());
                        addressEt.setText(bean.getAddress());
                    }
                });
    }

    @Override
    public void doClick(View v) {
        // The submit button is the only view with this listener, so every click sends the form.
        super.doClick(v);
        // Fields are sent as typed, untrimmed and unchecked; an empty field goes as an empty
        // string rather than being left out.
        Map<String, String> map = new HashMap<>();
        map.put("name", nameEt.getText().toString());
        map.put("mobile", mobileEt.getText().toString());
        map.put("email", emailEt.getText().toString());
        map.put("address", addressEt.getText().toString());
        Http.post(Http.createService(Api.class).addInfo(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response) {
                        // Reached only on a response the observer passes on. The event key is a
                        // bare string, so the listener must compare against exactly the same text.
                        showToast(R.string.str_save_success);
                        // The payment flow is over: PaySuccessCompleteActivity closes too.
                        EventBusUtil.sendEvent(new Event("EVENT_PAY_SUCCESS"));
                        finish();
                    }
                });
    }
}
