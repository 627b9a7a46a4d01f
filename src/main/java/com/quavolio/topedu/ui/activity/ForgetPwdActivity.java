package com.quavolio.topedu.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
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
 * <p> Description :  忘记密码：手机号收验证码，验证码正确后到下一步设置新密码</p>
 */
public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.forget_pwd_phone_et)
    PowerfulEditText phoneEt;
    @BindView(R.id.forget_pwd_code_et)
    PowerfulEditText codeEt;
    @BindView(R.id.forget_pwd_send_code_tv)
    TextView sendCodeTv;

    //验证码发送倒计时
    private Disposable disposable;

    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.hideLine();
        mRootView.showTitle(R.string.str_forget_pwd_title);
    }

    @OnClick({R.id.forget_pwd_send_code_tv, R.id.forget_pwd_next_tv})
    @Override
    public void doClick(View view) {
        super.doClick(view);
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.str_phone_null_alert);
            return;
        } else if (phone.length() != AppConstants.PHONE_LENGTH) {
            showToast(R.string.str_phone_length_alert);
            return;
        }
        switch (view.getId()) {
            case R.id.forget_pwd_send_code_tv://发送验证码
                sendVerificationCode(phone);
                break;
            case R.id.forget_pwd_next_tv://下一步
                String code = codeEt.getText().toString().trim();
                if (code.length() != AppConstants.CODEWORD_LENGTH) {
                    showToast(R.string.str_code_length_alert);
                } else {
                    cheIdentifyCode(phone, code);
                }
                break;
        }
    }

    private void sendVerificationCode(String phone) {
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

    private void cheIdentifyCode(final String phone, final String code) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("identifyingCode", code);
        Http.post(Http.createService(Api.class).cheIdentifyCode(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {
                        if (response.flag == 1) {
                            ForgetPwdNextActivity.startActivity(ForgetPwdActivity.this, phone, code);
                            finish();
                        }
                    }
                });
    }

    private void countdown() {
        disposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        sendCodeTv.setEnabled(false);
                        sendCodeTv.setTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.color_222222));
                        sendCodeTv.setText("(" + String.valueOf(60 - aLong) + ")重新获取");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        sendCodeTv.setText(R.string.str_again_get_verification_code);
                        sendCodeTv.setTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.color_999999));
                        sendCodeTv.setEnabled(true);
                    }
                }).subscribe();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != disposable) {
            disposable.dispose();
        }
    }
}
