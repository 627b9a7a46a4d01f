/*
 * Shared base for screens that verify a phone by SMS code. A subclass calls sendVerificationCode,
 * whose reply starts a once-a-second countdown that keeps the send button disabled. It then calls
 * cheIdentifyCode, which calls the subclass's onCodeChecked only when the server returns flag 1.
 * The countdown subscription is held so that onDestroy can stop it.
 */
package com.quavolio.topedu.ui.activity;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * <p> Description :  发送短信验证码（60秒后可重发）并校验：注册和忘记密码共用</p>
 */
public abstract class PhoneCodeActivity extends BaseActivity {
    // Bound by the subclass's _ViewBinding.
    TextView sendCodeTv;

    //验证码发送倒计时
    private Disposable disposable;

    /**
     * The code was right: the screen goes on with its own step.
     */
    abstract void onCodeChecked(String phone, String code);

    /**
     * Sends a fixed companyId together with the phone, and starts the countdown once the reply
     * comes back.
     */
    void sendVerificationCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", "6149");
        map.put("phone", phone);
        Http.post(Http.createService(Api.class).sendVerificationCode(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {
                        countdown();
                    }
                });
    }

    void cheIdentifyCode(final String phone, final String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("identifyingCode", code);
        Http.post(Http.createService(Api.class).cheIdentifyCode(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {
                        // Any other flag leaves the screen as it is, so the subclass's next step
                        // never runs for a rejected code.
                        if (response.flag == 1) {
                            onCodeChecked(phone, code);
                        }
                    }
                });
    }

    private void countdown() {
        // intervalRange emits COUNT_DOWN_TIMER values starting at COUNT_DOWN_TIMER_START, the
        // first at once and then one per second, and completes after the last. Ticks arrive on the
        // main thread, so they may touch the view.
        disposable = Flowable.intervalRange(AppConstants.COUNT_DOWN_TIMER_START, AppConstants.COUNT_DOWN_TIMER, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        sendCodeTv.setEnabled(false);
                        sendCodeTv.setTextColor(ContextCompat.getColor(PhoneCodeActivity.this, R.color.color_222222));
                        // The number shown is COUNT_DOWN_TIMER minus the tick. For example, with a
                        // start of 1 and a count of 60, the label reads 59 first and 0 last.
                        sendCodeTv.setText("(" + String.valueOf(AppConstants.COUNT_DOWN_TIMER - aLong) + ")重新获取");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion restores the label, colour and enabled state, so a code can
                        // be requested again.
                        sendCodeTv.setText(R.string.str_again_get_verification_code);
                        sendCodeTv.setTextColor(ContextCompat.getColor(PhoneCodeActivity.this, R.color.color_999999));
                        sendCodeTv.setEnabled(true);
                    }
                }).subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until a code has been sent. Disposing it stops pending ticks from touching
        // sendCodeTv after the screen is gone.
        if (null != disposable) {
            disposable.dispose();
        }
    }
}
