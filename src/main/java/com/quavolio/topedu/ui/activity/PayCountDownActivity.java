/*
 * Shows a countdown after an Alipay payment returns success, then asks the server for the order's
 * state and sends the user on. startActivity stores the order id, and initData reads it back into
 * saleOrderId. When the countdown finishes, requestIndexData runs two requests one after the
 * other: limit parameters, then the order's payment details. onNext keeps each result by its type.
 * onComplete then opens the completion screen if nothing is owed, or the next payment screen if
 * something is. If a request fails, the countdown restarts, so the requests run again when it
 * ends.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.eventbus.Event;
import com.norlaza.lib.util.eventbus.EventBusUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.UrlConfig;
import com.quavolio.topedu.model.bean.LimitCreditBean;
import com.quavolio.topedu.model.bean.PayOrderNowBean;
import com.quavolio.topedu.model.cnverter.LimitCreditConverter;
import com.quavolio.topedu.model.cnverter.PayOrderNowConverter;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.widget.CountDownView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class PayCountDownActivity extends BaseActivity {
    @BindView(R.id.pay_count_down_view)
    CountDownView countDownView;
    private String saleOrderId;
    private LimitCreditBean limitCreditBean;
    private PayOrderNowBean payOrderNowBean;

    /**
     * The id goes under the "saleOrderId" key, which getIntentData reads back.
     */
    public static void startActivity(Context activity, String saleOrderId) {
        Intent intent = new Intent(activity, PayCountDownActivity.class);
        intent.putExtra("saleOrderId", saleOrderId);
        activity.startActivity(intent);
    }

    private void getIntentData() {
        saleOrderId = getIntent().getStringExtra("saleOrderId");
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_pay_count_down;
    }

    @Override
    public void initData() {
        super.initData();
        // Both the countdown callback and onComplete use saleOrderId, so it has to be read from
        // the intent here.
        getIntentData();
        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_F7F7F7));
        mRootView.showTitle(R.string.str_pay_order_pay);
    }

    @Override
    public void setListener() {
        super.setListener();
        // The countdown is set to 5 and started at once. If saleOrderId is empty when it ends,
        // nothing is requested and the screen stays open with no further action.
        countDownView.setCountdownTime(5);
        countDownView.setAddCountDownListener(new CountDownView.OnCountDownFinishListener() {

            @Override
            public void countDownFinished() {
                if (!TextUtils.isEmpty(saleOrderId)) {
                    requestIndexData(saleOrderId);
                }

            }
        });
        countDownView.startCountDown();
    }
    /**
     * Builds its own Retrofit with LimitCreditConverter so the response is decoded straight into a
     * LimitCreditBean, which lets onNext tell it apart from the second result by type. The request
     * body is built from an empty map.
     */
    private Observable getParametersTogether() {
        Map<String, String> map = new HashMap<>();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new LimitCreditConverter())
                .client(Http.okHttpClient)
                .build();
        RequestJsonBody body = RequestJsonBody.getInstance();
        return retrofit.create(Api.class).getParametersTogether(body.getRequestForJson(map));
    }

    /**
     * Same construction as getParametersTogether, but with PayOrderNowConverter, so this response
     * arrives as a PayOrderNowBean. The body carries only saleOrderId.
     */
    private Observable payOrderNowTogether(String saleOrderId) {
        Map<String, String> map = new HashMap<>();
        map.put("saleOrderId", saleOrderId);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new PayOrderNowConverter())
                .client(Http.okHttpClient)
                .build();

        RequestJsonBody body = RequestJsonBody.getInstance();
        return retrofit.create(Api.class).payOrderNowTogether(body.getRequestForJson(map));

    }

    private void requestIndexData(String saleOrderId) {
        showLoadDialog();

        // concatArray subscribes to the second request only after the first completes, so onNext
        // sees the limit result first. An error in either request goes to onError, and onComplete
        // is then not called.
        Observable.concatArray(getParametersTogether(), payOrderNowTogether(saleOrderId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object baseResponse) {
                        if (baseResponse instanceof Object) {
                            // The type checks route each result to its own field. Any other object
                            // type is ignored.
                            if (baseResponse instanceof LimitCreditBean) {
                                limitCreditBean = (LimitCreditBean) baseResponse;

                            } else if (baseResponse instanceof PayOrderNowBean) {
                                payOrderNowBean = (PayOrderNowBean) baseResponse;

                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the dialog is hidden, the user is told, and the countdown runs
                        // again so the requests are retried when it ends.
                        hideLoadDialog();
                        Toast.makeText(PayCountDownActivity.this, "网络异常，正在重试", Toast.LENGTH_SHORT).show();
                        countDownView.startCountDown();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadDialog();
                        // onComplete reads payOrderNowBean without a null check, so the order
                        // request must have produced a bean. For example, an owed amount of 0
                        // sends the success event and opens PaySuccessCompleteActivity. An owed
                        // amount of 50 opens PaySuccessActivity instead, but only when saleOrderId
                        // is set.
                        if (payOrderNowBean.getOweAmount() == 0) {
                            // Fully paid: the Pay* screens behind this one close.
                            EventBusUtil.sendEvent(new Event("EVENT_PAY_SUCCESS"));
                            PaySuccessCompleteActivity.startActivity(PayCountDownActivity.this, saleOrderId);
                        } else {
                            if (!TextUtils.isEmpty(saleOrderId)) {
                                PaySuccessActivity.startActivity(PayCountDownActivity.this, saleOrderId);
                            }
                        }
                        // The countdown screen closes in both branches, so going back never lands
                        // on it again.
                        finish();
                    }
                });
    }


}
