/*
 * Runs the first step of password recovery on top of PhoneCodeActivity. Both buttons go through
 * doClick, which checks the phone number first. Sending calls sendVerificationCode, while Next
 * checks the code length and calls cheIdentifyCode. When the parent reports a good code through
 * onCodeChecked, the screen moves to ForgetPwdNextActivity with the phone and code and then
 * closes.
 */
package com.quavolio.topedu.ui.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.AppConstants;

/**
 * <p> Description :  忘记密码：手机号收验证码，验证码正确后到下一步设置新密码</p>
 */
public class ForgetPwdActivity extends PhoneCodeActivity {
    @BindView(R.id.forget_pwd_phone_et)
    PowerfulEditText phoneEt;
    @BindView(R.id.forget_pwd_code_et)
    PowerfulEditText codeEt;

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
        // super.doClick runs for every click before the phone check, so the parent sees the tap
        // even when the number is rejected.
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
                // An empty code fails this length check too, so no separate empty test is needed.
                if (code.length() != AppConstants.CODEWORD_LENGTH) {
                    showToast(R.string.str_code_length_alert);
                } else {
                    cheIdentifyCode(phone, code);
                }
                break;
        }
    }

    @Override
    void onCodeChecked(String phone, String code) {
        ForgetPwdNextActivity.startActivity(this, phone, code);
        // finish removes this step from the back stack, so pressing back on the next step does not
        // return here.
        finish();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_forget_pwd;
    }
}
