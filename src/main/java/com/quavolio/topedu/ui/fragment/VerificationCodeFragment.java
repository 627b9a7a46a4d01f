/*
 * Login-by-verification-code screen whose views are bound by Butter Knife. initData hides the
 * shared title bar. A single click handler receives taps from five views and sends the register,
 * forgot-password and agreement links to their activities.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaza.lib.base.BaseFragment;
import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;
import com.quavolio.topedu.ui.activity.ForgetPwdActivity;
import com.quavolio.topedu.ui.activity.RegisterActivity;
import com.quavolio.topedu.ui.activity.RegisterAgreementActivity;

public class VerificationCodeFragment extends BaseFragment {
    @BindView(R.id.verification_code_user_phone_et)
    PowerfulEditText phoneEt;
    @BindView(R.id.verification_code_verification_code_et)
    PowerfulEditText codeEt;
    @BindView(R.id.verification_code_register_agreement_cb)
    CheckBox agreementCb;
    @BindView(R.id.verification_code_send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.verification_code_submit_tv)
    TextView submitTv;
    @BindView(R.id.verification_code_register_agreement_tv)
    TextView agreementTv;
    @BindView(R.id.verification_code_register_tv)
    TextView registerTv;
    @BindView(R.id.verification_code_forget_pwd_tv)
    TextView forgetPwdTv;




    /**
     * Android recreates fragments through a public no-argument constructor.
     */
    public VerificationCodeFragment() {
    }



    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       return inflater.inflate(R.layout.fragment_verification_code,container,false);
    }

    @Override
    public void initData() {
        // Hides the BaseFragment title bar so only this layout's own header shows.
        mRootView.hideTitleBar();
    }


    /**
     * Butter Knife routes clicks from all five listed ids to this method. The register,
     * forgot-password and agreement texts each start their activity through startActivity with the
     * activity class.
     */
    @OnClick({R.id.verification_code_register_agreement_tv, R.id.verification_code_register_tv, R.id.verification_code_submit_tv, R.id.verification_code_forget_pwd_tv, R.id.verification_code_send_code_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verification_code_send_code_tv://发送验证码
                break;
            case R.id.verification_code_submit_tv://登录
                break;
            case R.id.verification_code_register_tv://注册
                startActivity(RegisterActivity.class);
                break;
            case R.id.verification_code_forget_pwd_tv://忘记密码
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.verification_code_register_agreement_tv://注册协议
                startActivity(RegisterAgreementActivity.class);
                break;
        }
    }

}
