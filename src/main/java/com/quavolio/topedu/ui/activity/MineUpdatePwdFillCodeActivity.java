/*
 * Handles the verification-code step of changing the password. The user requests a code for the
 * phone number passed in the Intent, types it in, and the title bar's next button checks it with
 * the server before opening MineUpdatePwdFillNewPwdActivity with the phone and the code. A
 * successful send starts a per-second countdown that locks the resend view until it ends. A text
 * watcher enables the next button only once the typed code is long enough. The countdown's
 * Disposable is kept so that onDestroy can stop it.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.widget.edittext.PowerfulEditText;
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
 * 修改密码输入验证码.
 */
public class MineUpdatePwdFillCodeActivity extends BaseActivity {

    @BindView(R.id.mine_update_pwd_fill_code_et)
    PowerfulEditText codeEt;
    @BindView(R.id.mine_update_pwd_fill_code_send_code_tv)
    TextView sendCodeTv;
    /**
     * disposable holds the most recent countdown, and phone holds the number read from the
     * launching Intent.
     */
    private Disposable disposable;
    private String phone;

    /**
     * The phone is passed under the extra key phone. If it is null or empty, both sending and
     * verifying do nothing.
     */
    public static void startActivity(Context context, String phone) {
        Intent intent = new Intent(context, MineUpdatePwdFillCodeActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    private void getIntentData() {
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mine_update_pwd_fill_code;
    }

    @Override
    public void initData() {
        // phone is read before anything else in initData so the click handlers registered below
        // can see it.
        getIntentData();
        super.initData();
        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_E4E4E4));
        mRootView.showTitle(R.string.str_mine_input_code);
        mRootView.setRightTxtColor(ContextCompat.getColor(this, R.color.color_999999));
        // This handler only checks that both values are non-empty. The minimum length is enforced
        // separately by checkedChangeButtonState, which disables the button.
        mRootView.showRightTxt(getResources().getString(R.string.str_next), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = codeEt.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(s)) {
                    cheIdentifyCode(phone, s);
                }
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        // The binding sets no click listener on the resend view; taps reach doClick through the
        // base class's debounced onClick.
        sendCodeTv.setOnClickListener(this);
        // After every edit, the next button's state is recomputed from the current text.
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkedChangeButtonState();
            }
        });
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            case R.id.mine_update_pwd_fill_code_send_code_tv:
                if (!TextUtils.isEmpty(phone)) {
                    sendVerificationCode(phone);
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode(final String phone) {
        Map<String, String> map = new HashMap<>();
        // A fixed companyId is sent alongside the phone number.
        map.put("companyId", "6149");
        map.put("phone", phone);
        Http.post(Http.createService(Api.class).sendVerificationCode(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {
                        // The countdown starts on any delivered response, whatever its flag.
                        countdown();
                    }

                    @Override
                    public boolean onFailure(boolean isNetError, String message) {
                        return super.onFailure(isNetError, message);
                    }
                });
    }

    private void checkedChangeButtonState() {
        String s = codeEt.getText().toString().trim();
        // The code counts after trimming, so spaces around it do not count. Text one character
        // shorter than CODEWORD_LENGTH leaves the button disabled and grey.
        if (s.length() >= AppConstants.CODEWORD_LENGTH) {
            mRootView.getRightTextView().setEnabled(true);
            mRootView.setRightTxtColor(ContextCompat.getColor(this, R.color.color_3296FA));
        } else {
            mRootView.setRightTxtColor(ContextCompat.getColor(this, R.color.color_999999));
            mRootView.getRightTextView().setEnabled(false);
        }
    }

    /**
     * 验证验证码.
     */
    private void cheIdentifyCode(final String phone, final String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The request body has the keys phone and identifyingCode.
        map.put("identifyingCode", code);
        Http.post(Http.createService(Api.class).cheIdentifyCode(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {
                        if (response.flag == 1) {
                            // On success the field is read again instead of using the code
                            // argument, and the phone and that text are passed on to the next
                            // screen.
                            String s = codeEt.getText().toString().trim();
                            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(s)) {
                                MineUpdatePwdFillNewPwdActivity.startActivity(MineUpdatePwdFillCodeActivity.this, phone, s);
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetError, String message) {
                        return super.onFailure(isNetError, message);
                    }
                });
    }

    /**
     * 倒计时
     */
    private void countdown() {
        // intervalRange emits COUNT_DOWN_TIMER values starting at COUNT_DOWN_TIMER_START, the
        // first one immediately and then one each second, on io and observed on the main thread.
        // With a start of 0 and a count of N, the label shows (N) down to (1), and completion then
        // restores the resend text and re-enables the view.
        disposable = Flowable.intervalRange(AppConstants.COUNT_DOWN_TIMER_START, AppConstants.COUNT_DOWN_TIMER, 0, 1, TimeUnit.SECONDS).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // On every tick the view is kept disabled, so it cannot start a second
                        // countdown while one is running.
                        sendCodeTv.setEnabled(false);
                        sendCodeTv.setTextColor(ContextCompat.getColor(MineUpdatePwdFillCodeActivity.this, R.color.color_222222));
                        sendCodeTv.setText("(" + String.valueOf(AppConstants.COUNT_DOWN_TIMER - aLong) + ")重新获取");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        sendCodeTv.setText(R.string.str_again_get_verification_code);
                        sendCodeTv.setTextColor(ContextCompat.getColor(MineUpdatePwdFillCodeActivity.this, R.color.color_999999));
                        sendCodeTv.setEnabled(true);
                    }
                }).subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not update views after the screen is gone.
        if (null != disposable) {
            disposable.dispose();
        }
    }
}
