/*
 * Pays part or all of an order whose owed amount may be larger than a single-payment limit. On
 * each resume it loads the limit and the order, shows the total, paid, owed and limit amounts, and
 * sets payPrice to the owed amount capped at the limit. Tapping pay posts the order and amount to
 * the server, which returns a signed string. pay passes that string to the Alipay SDK on a worker
 * thread, and mHandler turns the result into either the countdown screen or a toast on the main
 * thread. The limit row opens a reminder screen, and EVENT_PAY_SUCCESS closes this one.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.StringUtil;
import com.norlaza.lib.util.eventbus.Event;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.UrlConfig;
import com.quavolio.topedu.model.bean.LimitCreditBean;
import com.quavolio.topedu.model.bean.PayOrderNowBean;
import com.quavolio.topedu.model.cnverter.LimitCreditConverter;
import com.quavolio.topedu.model.cnverter.PayOrderNowConverter;
import com.quavolio.topedu.model.pay.PayResult;
import com.quavolio.topedu.model.request.AppPayRequest;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class PaySuperLimitActivity extends BaseActivity {

    /**
     * Bound by PaySuperLimitActivity_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.pay_super_limit_name_tv)
    TextView nameTv;
    @BindView(R.id.pay_super_limit_order_all_amount_tv)
    TextView allAmountTv;
    @BindView(R.id.pay_super_limit_order_tv)
    TextView orderTv;
    @BindView(R.id.pay_super_limit_wait_order_tv)
    TextView waitOrderTv;
    @BindView(R.id.pay_super_limit_order_amount_tv)
    TextView orderAmountTv;
    @BindView(R.id.pay_super_limit_order_amount_limit_tv)
    TextView orderAmountLimitTv;
    @BindView(R.id.pay_super_limit_encounter_pay_limit_rl)
    RelativeLayout encounterPayLimitRl;
    @BindView(R.id.pay_super_limit_sure_pay_tv)
    TextView surePayTv;

    /**
     * Read from the intent extra. While it is null or empty, loading, the reminder link and paying
     * are all skipped.
     */
    private String saleOrderId;
    private LimitCreditBean limitCreditBean;
    private PayOrderNowBean payOrderNowBean;
    /**
     * The amount sent with the next payment. Only setViewData assigns it, so it stays 0, and the
     * pay button does nothing, until a load completes.
     */
    private double payPrice;

    /**
     * The extra key must match the one getIntentData reads.
     */
    public static void startActivity(Context mContext, String saleOrderId) {
        Intent intent = new Intent(mContext, PaySuperLimitActivity.class);
        intent.putExtra("saleOrderId", saleOrderId);
        mContext.startActivity(intent);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String saleOrderId = intent.getStringExtra("saleOrderId");

        this.saleOrderId = saleOrderId;
    }

    @Override
    public void initData() {
        super.initData();

        getIntentData();
        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_F7F7F7));
        mRootView.showTitle(R.string.str_pay_order_pay);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the Alipay flow or the reminder screen.
        // The amounts and payPrice are therefore reloaded after a partial payment.
        if (!TextUtils.isEmpty(saleOrderId)){
            requestIndexData(saleOrderId);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_pay_super_limit;
    }


    @OnClick({R.id.pay_super_limit_encounter_pay_limit_rl,R.id.pay_super_limit_sure_pay_tv})
    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()){
            case R.id.pay_super_limit_encounter_pay_limit_rl:

                // The reminder screen needs the order id, so without one the tap is ignored.
                if (!TextUtils.isEmpty(saleOrderId)){
                    PayRemindActivity.startActivity(PaySuperLimitActivity.this,saleOrderId);
                }

                break;
            case R.id.pay_super_limit_sure_pay_tv:

                // Paying waits until the data has loaded and an amount to pay has been set.
                if (!TextUtils.isEmpty(this.saleOrderId) && payOrderNowBean != null && payPrice > 0){

                    AppPayRequest request = new AppPayRequest();
                    // The order's name is used as both the body and the subject of the payment
                    // request.
                    request.setBody(payOrderNowBean.getName());
                    request.setSubject(payOrderNowBean.getName());

                    // Formatted to two decimals, so 500 is sent as "500.00" and 123.456 as
                    // "123.46".
                    request.setTotalAmount(String.format("%.2f",payPrice));

                    String saleOrderId = this.saleOrderId;//订单Id
                    String returnUrl = "http://www.app.example/";//回调地址

                    // Only starts the server request. The SDK runs later, and only when the server
                    // answers with flag 1.
                    appAliPay(saleOrderId, returnUrl, request);
                }

                break;
        }

    }

    /**
     * Its own Retrofit with LimitCreditConverter, so the response is emitted as a LimitCreditBean.
     * It shares the OkHttp client and sends an empty JSON body.
     */
    private Observable getParametersTogether(){
        Map<String, Object> map = new HashMap<>();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new LimitCreditConverter())
                .client(Http.okHttpClient)
                .build();

        Api api = retrofit.create(Api.class);

        return api.getParametersTogether(RequestJsonBody.getInstance().getRequestForJson(map));
    }

    /**
     * The PayOrderNowConverter variant, which posts only the order id and emits a PayOrderNowBean.
     */
    private Observable payOrderNowTogether(String saleOrderId){
        Map<String, Object> map = new HashMap<>();
        map.put("saleOrderId",saleOrderId);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new PayOrderNowConverter())
                .client(Http.okHttpClient)
                .build();

        Api api = retrofit.create(Api.class);

        return api.payOrderNowTogether(RequestJsonBody.getInstance().getRequestForJson(map));
    }


    private void requestIndexData(String saleOrderId) {
        showLoadDialog();

        // Runs the limit request first and the order request second. onComplete comes only after
        // both succeed. After an error the dialog closes and payPrice keeps the value from any
        // earlier load.
        Observable.concatArray(
                getParametersTogether(),
                payOrderNowTogether(saleOrderId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        
                    }

                    @Override
                    public void onNext(Object o) {
                        if (o instanceof Object){
                            // Each response lands in its own field according to its type.
                            if (o instanceof LimitCreditBean){
                                limitCreditBean = (LimitCreditBean) o;
                            }else if (o instanceof PayOrderNowBean){
                                payOrderNowBean = (PayOrderNowBean) o;
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadDialog();

                        // The only place that calls setViewData, and so the only path that sets
                        // payPrice.
                        setViewData(payOrderNowBean, limitCreditBean);
                    }
                });
    }

    /**
     * Computes the display amounts and payPrice. With an empty limit the whole owed amount is
     * paid; a non-numeric limit throws.
     */
    private void setViewData(PayOrderNowBean payOrderBean, LimitCreditBean limitBean) {
        String name = payOrderBean.getName();//宝贝的姓名
        double payAmount = payOrderBean.getPayAmount();//订单总金额
        double oweAmount = payOrderBean.getOweAmount();//待支付订单金额

        String miniwxPayMaxAmount = limitBean.getMiniwxPayMaxAmount();//微信支付单笔最大限额

        //******************************设置姓名、总金额、已支付金额、待支付金额、单笔限额、实际支付金额
        //姓名
        if (!TextUtils.isEmpty(name)){
            nameTv.setText(name);
        }
        //总金额
        if (payAmount >= 0){
            allAmountTv.setText(StringUtil.getYen() + String.format("%.2f",payAmount));
        }

        // The paid amount is derived: a total of 1000 with 800 owed shows 200 paid. If more is
        // owed than the total, the result is negative and that view keeps its text.
        double restPrice = payAmount-oweAmount;

        //已支付订单金额
        if (restPrice >= 0){
            orderTv.setText(StringUtil.getYen() + String.format("%.2f", restPrice));
        }
        //待支付订单金额
        if (oweAmount >= 0){
            waitOrderTv.setText(StringUtil.getYen() + String.format("%.2f",oweAmount));
        }
        //微信支付单笔最大限额
        if (!TextUtils.isEmpty(miniwxPayMaxAmount)){//单笔限额
            // The limit string is parsed just for display, so "500" shows as the label, a yen sign
            // and "500.00".
            orderAmountLimitTv.setText("单笔限额：" + StringUtil.getYen() + String.format("%.2f", Double.parseDouble(miniwxPayMaxAmount)));
        }
        //实际支付金额（若待支付订单金额小于微信支付单笔最大限额，则实际支付金额为待支付订单金额；否则实际支付金额为微信支付单笔最大限额）
        if (!TextUtils.isEmpty(miniwxPayMaxAmount) && oweAmount >= Double.parseDouble(miniwxPayMaxAmount)){
            payPrice = Double.parseDouble(miniwxPayMaxAmount);
            orderAmountTv.setText(StringUtil.getYen() + String.format("%.2f", payPrice));//实际支付金额
        }else {
            payPrice = oweAmount;
            orderAmountTv.setText(StringUtil.getYen() + String.format("%.2f",payPrice));//实际支付金额
        }
    }

    /**
     * Posts the order id, return address and AppPayRequest as JSON. A flag of 1 means data holds
     * the signed order string for pay, and any other flag only closes the dialog.
     */
    private void appAliPay(String orderNo, String returnUrl, AppPayRequest appPayRequest) {
        showLoadDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("saleOrderId",orderNo);
        map.put("returnUrl",returnUrl);
        map.put("appPay",appPayRequest);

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
                    public boolean onFailure(boolean isNetworkError, String message) {
                        hideLoadDialog();
                        return super.onFailure(isNetworkError, message);
                    }

                    @Override
                    public void onComplete() {
                        hideLoadDialog();
                        super.onComplete();
                    }
                });
    }

    /**
     * The what value that marks SDK result messages sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler binds to the thread that creates the activity, which is the main
     * thread. That lets handleMessage start activities and show toasts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // "9000" opens the countdown screen for this order, "8000" shows a pending
                    // message, and "6001" or any other status shows the cancel toast. None of
                    // these branches closes this screen.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        if (!TextUtils.isEmpty(saleOrderId)){
                            PayCountDownActivity.startActivity(PaySuperLimitActivity.this,saleOrderId);
                        }

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("支付结果确认中...");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        showToast("支付取消");
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        showToast("支付取消");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread. The result map is
     * then posted to mHandler instead of being handled on that thread.
     */
    private void pay(final String sign) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaySuperLimitActivity.this);
                Map<String, String> result = alipay.payV2(sign, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Called on the main thread for each posted Event. Only "EVENT_PAY_SUCCESS" closes the screen,
     * and any other code leaves it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event != null) { // 判断接收到的event是否满足条件
            if (event.getCode().equals("EVENT_PAY_SUCCESS")) { // 判断接收到的事件是否满足条件
                finish();
            }
        }
    }

}
