/*
 * Registers a new account by phone. Sending a code first checks that the phone is not yet
 * registered. Submitting validates the phone, code length and password, keeps the password, and
 * asks the base class to verify the code. Registration itself runs only from onCodeChecked, after
 * the server has accepted the code, and a successful register closes the page.
 */
package com.quavolio.topedu.ui.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.StringUtil;
import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.bean.RegisterBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;

import java.util.HashMap;
import java.util.Map;

/**
 * <p> Description :  注册：手机号未注册才发验证码，验证码正确后注册</p>
 */
public class RegisterActivity extends PhoneCodeActivity {
    @BindView(R.id.register_phone_et)
    PowerfulEditText phoneEt;
    @BindView(R.id.register_code_et)
    PowerfulEditText codeEt;
    @BindView(R.id.register_pwd_et)
    PowerfulEditText pwdEt;

    //校验验证码后注册用的密码
    private String pwd;

    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.hideLine();
        mRootView.showTitle(R.string.str_register_title);
    }

    /**
     * ButterKnife routes the send-code, submit and agreement taps here, and the switch tells them
     * apart by view id.
     */
    @OnClick({R.id.register_send_code_tv, R.id.register_submit_tv, R.id.register_agreement_tv})
    @Override
    public void doClick(View view) {
        super.doClick(view);
        String phone = phoneEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.register_send_code_tv://发送验证码
                if (checkPhone(phone)) {
                    cheRegiste(phone);
                }
                break;
            case R.id.register_submit_tv://注册
                String code = codeEt.getText().toString().trim();
                String pwd = pwdEt.getText().toString().trim();
                if (!checkPhone(phone)) {
                    return;
                }
                // Checks run in order and only the first failure is shown: code length, then
                // password length within the small and big limits, then StringUtil.checkPassword.
                if (code.length() != AppConstants.CODEWORD_LENGTH) {
                    showToast(R.string.str_code_length_alert);
                } else if (pwd.length() < AppConstants.SMALL_PASSWORD_LENGTH || pwd.length() > AppConstants.BIG_PASSWORD_LENGTH
                        || !StringUtil.checkPassword(pwd)) {
                    showToast(R.string.str_limit_pwd_hint);
                } else {
                    // Kept in the field because the code check answers later and onCodeChecked
                    // receives only phone and code.
                    this.pwd = pwd;
                    cheIdentifyCode(phone, code);
                }
                break;
            case R.id.register_agreement_tv://注册协议
                startActivity(RegisterAgreementActivity.class);
                break;
        }
    }

    /**
     * Empty and wrong-length phones get different messages, and both stop the action; only the
     * length is checked here, not the characters.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.str_phone_null_alert);
            return false;
        } else if (phone.length() != AppConstants.PHONE_LENGTH) {
            showToast(R.string.str_phone_length_alert);
            return false;
        }
        return true;
    }

    /**
     * 手机号是否已注册：未注册才发送验证码
     */
    private void cheRegiste(final String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", "6149");
        map.put("phone", phone);
        Http.post(Http.createService(Api.class).cheRegiste(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {
                        // Only a flag of 1 is acted on. Data TRUE means the phone is taken; FALSE
                        // or null data sends the code, since Boolean.TRUE.equals treats null as
                        // not registered.
                        if (response.flag == 1) {
                            if (Boolean.TRUE.equals(response.data)) {
                                showToast(R.string.str_phone_registered_alert);
                            } else {
                                sendVerificationCode(phone);
                            }
                        }
                    }
                });
    }

    @Override
    void onCodeChecked(String phone, String code) {
        // Uses the password saved at submit time, not the field's current text, so edits made
        // after tapping submit do not change what is registered.
        register(phone, code, pwd);
    }

    private void register(String phone, String code, String pwd) {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", "6149");
        map.put("phone", phone);
        map.put("identifyingCode", code);
        map.put("password", pwd);
        // Besides the checked code and the password, the request carries the fixed companyId and
        // the app's serviceAgentId.
        map.put("serviceAgentId", AppConstants.serviceAgentId);
        Http.post(Http.createService(Api.class).register(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<RegisterBean>>() {
                    @Override
                    public void onResponse(BaseResponse<RegisterBean> response) {
                        // On any other flag the page stays open, so the user can try again.
                        if (response.flag == 1) {
                            showToast(R.string.str_register_success_alert);
                            finish();
                        }
                    }
                });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_register;
    }
}
