/*
 * Shows a summary of a paid order. startActivity puts the order id into the intent, initData reads
 * it back and sets up the title bar, and each onResume with a non-empty id runs two requests one
 * after the other. The observer stores the two responses in fields and, once both have arrived,
 * fills in the name, total and order-number views. The next button opens the personal-info screen,
 * and an event with code EVENT_PAY_SUCCESS closes this screen.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.eventbus.Event;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.UrlConfig;
import com.quavolio.topedu.model.bean.LimitCreditBean;
import com.quavolio.topedu.model.bean.PayOrderNowBean;
import com.quavolio.topedu.model.cnverter.LimitCreditConverter;
import com.quavolio.topedu.model.cnverter.PayOrderNowConverter;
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

public class PaySuccessCompleteActivity extends BaseActivity {

    /**
     * Set by PaySuccessCompleteActivity_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.pay_success_complete_order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.pay_success_complete_name_tv)
    TextView nameTv;
    @BindView(R.id.pay_success_complete_order_all_amount_tv)
    TextView allAmountTv;

    /**
     * Read from the "saleOrderId" extra. It is null when the extra is absent, and then onResume
     * never loads anything.
     */
    private String saleOrderId;
    /**
     * Written by the request observer in onNext and read in onComplete. A failed reload leaves the
     * values from an earlier successful load in place.
     */
    private LimitCreditBean limitCreditBean;
    private PayOrderNowBean payOrderNowBean;

    /**
     * The extra key must match the one getIntentData reads, or saleOrderId stays null.
     */
    public static void startActivity(Context mContext, String saleOrderId) {
        Intent intent = new Intent(mContext, PaySuccessCompleteActivity.class);
        intent.putExtra("saleOrderId", saleOrderId);
        mContext.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        // Must run before onResume can load, because onResume only requests data when saleOrderId
        // is set.
        getIntentData();
        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_F7F7F7));
        mRootView.showTitle(R.string.str_pay_success);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String saleOrderId = intent.getStringExtra("saleOrderId");

        this.saleOrderId = saleOrderId;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the personal-info screen, so the shown
        // values are fetched again. An empty or null id skips the request and leaves the layout's
        // own text.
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
        return R.layout.activity_pay_success_complete;
    }


    @OnClick({R.id.pay_success_complete_next_tv})
    @Override
    public void doClick(View v) {
        super.doClick(v);
        // Only the next button is wired to this handler, and the id check keeps any other view
        // passed in from opening the screen.
        if (v.getId() == R.id.pay_success_complete_next_tv) {
            PerfectPersonalInfoActivity.startActivity(PaySuccessCompleteActivity.this);
        }
    }

    /**
     * Builds its own Retrofit whose LimitCreditConverter turns the response into a
     * LimitCreditBean, while sharing the OkHttp client. The body is the JSON form of an empty map.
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
     * Same setup with PayOrderNowConverter and a body holding only the order id, so this call
     * emits a PayOrderNowBean.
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

        // concatArray subscribes to the order request only after the limit request completes.
        // onComplete therefore fires only when both succeed, and an error in either one ends the
        // chain without touching the views.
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
                            // The two responses are told apart by their type rather than by the
                            // order they arrive in.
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

                        setViewData(payOrderNowBean, limitCreditBean);
                    }
                });
    }

    /**
     * Each view changes only when its value passes its check. The total is joined to the string
     * without formatting, so 199.5 shows as "￥199.5" and 200 as "￥200.0".
     */
    private void setViewData(PayOrderNowBean payOrderBean, LimitCreditBean limitBean) {
        String name = payOrderBean.getName();//宝贝的姓名
        double payAmount = payOrderBean.getPayAmount();//订单总金额
        double oweAmount = payOrderBean.getOweAmount();//待支付订单金额

        String miniwxPayMaxAmount = limitBean.getMiniwxPayMaxAmount();//微信支付单笔最大限额

        //******************************设置姓名、总金额、订单号
        //姓名
        if (!TextUtils.isEmpty(name)){
            nameTv.setText(name);
        }
        //总金额
        if (payAmount >= 0){
            allAmountTv.setText("￥" + payAmount);
        }
        //订单号
        if (!TextUtils.isEmpty(saleOrderId)){
            orderNumberTv.setText(saleOrderId);
        }
    }

    /**
     * Delivered on the main thread for every Event posted. Only the code "EVENT_PAY_SUCCESS"
     * closes this screen.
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
