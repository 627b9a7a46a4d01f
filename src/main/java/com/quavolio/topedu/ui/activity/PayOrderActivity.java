/*
 * Payment screen for one sale order. Each time it resumes, it loads the order and shows its
 * number, name and amount payable. The confirm button opens an agreement sheet. Agreeing with
 * Alipay checked fetches limit parameters. An amount above the limit leads to
 * PaySuperLimitActivity; otherwise the server is asked for a signed order string, and the Alipay
 * SDK pays it on a worker thread. The result is posted to mHandler on the main thread, and status
 * "9000" opens PayCountDownActivity. saleOrderId, payOrderNowBean and payPrice are shared across
 * these steps. An EVENT_PAY_SUCCESS event closes the screen.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.StringUtil;
import com.norlaza.lib.util.eventbus.Event;
import com.norlaza.lib.widget.dialog.IDialog;
import com.norlaza.lib.widget.dialog.SYDialog;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.bean.LimitCreditBean;
import com.quavolio.topedu.model.bean.PayOrderNowBean;
import com.quavolio.topedu.model.pay.PayResult;
import com.quavolio.topedu.model.request.AppPayRequest;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付页面
 */

public class PayOrderActivity extends BaseActivity {
    private static final String TAG = PayOrderActivity.class.getSimpleName();
    @BindView(R.id.pay_order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.pay_order_commodity_name_tv)
    TextView commodityNameTv;
    @BindView(R.id.pay_order_amount_payable_tv)
    TextView amountPayableTv;
    @BindView(R.id.pay_order_ali_pay_rg)
    RadioButton aliPayRg;

    @BindView(R.id.pay_order_sure_pay_tv)
    TextView surePayTv;
    @BindView(R.id.pay_order_ali_we_rg)
    RadioButton wePayRg;

    private String saleOrderId;
    /**
     * Null until the first payOrderNow response with flag 1 and data. The agreement sheet and the
     * Alipay order request both read it.
     */
    private PayOrderNowBean payOrderNowBean;
    /**
     * Stays 0.0 until payOrderNow stores a non-negative amount. It is used both for the limit
     * check and as the Alipay total.
     */
    private double payPrice;
    /**
     * what code that ties the message from the pay thread to the case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The linkId argument is stored under "saleOrderId", the same key getIntentData reads.
     */
    public static void startActivity(Context activity, String linkId) {
        Intent intent = new Intent(activity, PayOrderActivity.class);
        intent.putExtra("saleOrderId", linkId);
        activity.startActivity(intent);
    }
    @Override
    public void initData() {
        super.initData();
        getIntentData();
        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_F7F7F7));
        mRootView.showTitle(R.string.str_pay_order_pay);
    }

    private void getIntentData() {
        saleOrderId = getIntent().getStringExtra("saleOrderId");
    }

    /**
     * Reloads the order on every resume, including returns from Alipay or later screens, so the
     * amount shown stays current. An empty id skips the request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(saleOrderId)) {
            payOrderNow(saleOrderId);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void setView() {
        super.setView();
        aliPayRg.setTextIsSelectable(false);
    }

    /**
     * All three views are routed here, but only the confirm button does anything. Clicks on either
     * radio button reach only super.doClick.
     */
    @OnClick({R.id.pay_order_ali_pay_rg,R.id.pay_order_sure_pay_tv,R.id.pay_order_ali_we_rg})
    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.pay_order_sure_pay_tv:
                showBottomDialog(surePayTv);
                break;
        }
    }
    public void showBottomDialog(View view) {
        // The sheet spans the full screen width and sits at the bottom, with the window behind it
        // dimmed by the 0.5 factor.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_pay_agreement_dialog)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView openTv = view.findViewById(R.id.layout_pay_agreement_dialog_open_tv);
                        TextView nameTv = view.findViewById(R.id.layout_pay_agreement_dialog_name_tv);
                        TextView timeTv = view.findViewById(R.id.layout_pay_agreement_dialog_time_tv);
                        TextView meAgreedTv = view.findViewById(R.id.layout_pay_agreement_dialog_me_agreed_tv);
                        // The name is shown in 【】 brackets only once the order has loaded.
                        // Otherwise the layout's own text remains.
                        if (payOrderNowBean != null && !TextUtils.isEmpty(payOrderNowBean.getName())) {
                            nameTv.setText("【"+payOrderNowBean.getName()+"】");
                        }
                        openTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        meAgreedTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Payment starts only when the Alipay option is checked. Otherwise
                                // agreeing just closes the sheet.
                                if (aliPayRg.isChecked()) {
                                    appAliPay();
                                }

                                dialog.dismiss();
                            }
                        });


                    }
                })
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .show();
    }

    /**
     * Fetches limit parameters before any payment. If payPrice is above miniwxPayMaxAmount (for
     * example 5000.00 against "3000"), the super-limit screen opens instead of Alipay. Otherwise
     * an AppPayRequest is built that uses the order name as both body and subject. The total is
     * formatted to two decimals, so 12.5 becomes "12.50".
     */
    private void appAliPay() {
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        Http.post(Http.createService(Api.class).getParameters(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<LimitCreditBean>>() {
                    @Override
                    public void onResponse(BaseResponse<LimitCreditBean> response) {
                        hideLoadDialog();
                        if (response.flag == 1) {
                            String singleMinSumAmount = response.data.getSingleMinSumAmount();
                            String autonmousSpiltAmount = response.data.getAutonmousSpiltAmount();
                            String miniwxPayMaxAmount = response.data.getMiniwxPayMaxAmount();
                            // parseDouble throws if the server sends a null or non-numeric
                            // maximum.
                            if (payPrice > Double.parseDouble(miniwxPayMaxAmount)) {
                                if (!TextUtils.isEmpty(saleOrderId)) {
                                    PaySuperLimitActivity.startActivity(PayOrderActivity.this, saleOrderId);
                                }
                            } else {
                                if (!TextUtils.isEmpty(saleOrderId)) {
                                    final AppPayRequest request = new AppPayRequest();
                                    request.setBody(payOrderNowBean.getName());
                                    request.setSubject(payOrderNowBean.getName());
                                    request.setTotalAmount(String.format("%.2f",payPrice));
                                    appAliPay(saleOrderId,"http://www.shop.example/",request);
                                }
                            }

                        }
                    }

                    @Override
                    public boolean onFailure(boolean apiError, String errMessage) {
                        hideLoadDialog();
                        return super.onFailure(apiError, errMessage);
                    }

                    @Override
                    public void onComplete() {
                        hideLoadDialog();
                        super.onComplete();
                    }
                });

    }


    @Override
    public void setListener() {
        super.setListener();
        // The checked state is written back unchanged. CompoundButton ignores setChecked with its
        // current state, so the listener is not triggered again.
        aliPayRg.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton carB, boolean isChecked) {
                if (isChecked) {
                    aliPayRg.setChecked(true);
                    // 支付宝支付

                } else {
                    aliPayRg.setChecked(false);
                }
            }
        });

        // The back image opens a confirm dialog instead of leaving the screen directly.
        mRootView.showBackImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });

    }

    /**
     * Sends the order id, the return URL and the request built above in one JSON body. With flag
     * 1, response.data is the order string passed on to the Alipay SDK.
     */
    private void appAliPay(String saleOrderId, String url, AppPayRequest params) {
        showLoadDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("saleOrderId", saleOrderId);
        map.put("returnUrl", url);
        map.put("appPay", params);
        Http.post(Http.createService(Api.class).appAliPay(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response) {
                        hideLoadDialog();
                        if (response.flag == 1) {
                            pay(response.data);
                        }
                    }

                    @Override
                    public boolean onFailure(boolean apiError, String errMessage) {
                        hideLoadDialog();
                        return super.onFailure(apiError, errMessage);
                    }

                    @Override
                    public void onComplete() {
                        hideLoadDialog();
                        super.onComplete();
                    }
                });
    }
    private void pay(final String sign) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 returns a result map once the Alipay flow ends. The map is passed on in a
                // Message, because the UI may only be touched on the main thread.
                PayTask alipay = new PayTask(PayOrderActivity.this);
                Map<String, String> result = alipay.payV2(sign, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }
    /**
     * The Handler is created without a Looper argument, so it runs on the thread that constructs
     * the activity. That thread is the main thread, so the toasts and screen starts below are safe
     * there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (!TextUtils.isEmpty(saleOrderId)) {
                            // A "9000" status leads to the countdown screen, which asks the server
                            // for the order's actual state.
                            PayCountDownActivity.startActivity(PayOrderActivity.this, saleOrderId);
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast( "支付结果确认中");

                        } else if (TextUtils.equals(resultStatus, "6001")){
                            showToast( "支付取消");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            showToast( "支付取消");

                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };



    /**
     * In this dialog, cancelTv ends the payment screen, while sureTv only dismisses the dialog and
     * leaves the user on it.
     */
    public void showBackDialog() {

        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_pay_continue_to_dialog)
                .setScreenWidthP(0.75f)
                .setWindowBackgroundP(0.7f)
                .setGravity(Gravity.CENTER)
                .setCancelableOutSide(true)
                .setCancelable(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView cancelTv = view.findViewById(R.id.layout_pay_continue_to_dialog_cancel_tv);
                        TextView sureTv = view.findViewById(R.id.layout_pay_continue_to_dialog_sure_tv);

                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                                dialog.dismiss();
                            }
                        });

                        sureTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });


                    }
                })
                .show();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event != null) {
            if (event.getCode().equals("EVENT_PAY_SUCCESS")) {
                finish();
            }

        }
    }
    /**
     * 立即支付
     */
    private void payOrderNow(String saleOrderId) {
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("saleOrderId", saleOrderId);
        Http.post(Http.createService(Api.class).payOrderNow(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<PayOrderNowBean>>() {
                    @Override
                    public void onResponse(BaseResponse<PayOrderNowBean> response) {
                        hideLoadDialog();
                        if (response.flag == 1 && response.data != null) {
                            payOrderNowBean = response.data;
                        }
                    }

                    @Override
                    public boolean onFailure(boolean apiError, String errMessage) {
                        hideLoadDialog();
                        return super.onFailure(apiError, errMessage);
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                        if (payOrderNowBean != null) {
                            if (!TextUtils.isEmpty(saleOrderId)) {
                                orderNumberTv.setText(saleOrderId);
                            }
                            if (!TextUtils.isEmpty(payOrderNowBean.getName())) {
                                commodityNameTv.setText(payOrderNowBean.getName());
                            }
                            double payAmount = payOrderNowBean.getPayAmount();
                            CharSequence yen = StringUtil.getYen();
                            // A negative amount leaves payPrice and the amount text as they were.
                            // For example, 99.9 is shown as "99.90" after the StringUtil.getYen
                            // prefix.
                            if (payAmount >= 0) {
                                payPrice = payAmount;
                                amountPayableTv.setText(yen + String.format("%.2f", payPrice));
                            }
                        }


                    }
                });

    }
}
