package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaza.lib.base.BaseFragment;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.util.StringUtil;
import com.norlaza.lib.util.eventbus.Event;
import com.norlaza.lib.util.eventbus.EventBusUtil;
import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.bean.LoginBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.activity.ForgetPwdActivity;
import com.quavolio.topedu.ui.activity.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号+密码登录：先校验账号密码，再登录，保存登录信息后通知其他页面刷新并关闭登录页
 */
public class PasswordLoginFragment extends BaseFragment {
    @BindView(R.id.password_login_phone_et)
    PowerfulEditText phoneEt;
    @BindView(R.id.password_login_pwd_et)
    PowerfulEditText pwdEt;

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_password_login, container, false);
    }

    @Override
    public void initData() {
        mRootView.hideTitleBar();
    }

    @OnClick({R.id.password_login_submit_tv, R.id.password_login_register_tv, R.id.password_login_forget_pwd_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.password_login_submit_tv://登录
                String phone = phoneEt.getText().toString().trim();
                String pwd = pwdEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.str_phone_null_alert));
                } else if (phone.length() != AppConstants.PHONE_LENGTH) {
                    showToast(getString(R.string.str_phone_length_alert));
                } else if (pwd.length() < AppConstants.SMALL_PASSWORD_LENGTH || pwd.length() > AppConstants.BIG_PASSWORD_LENGTH
                        || !StringUtil.checkPassword(pwd)) {
                    showToast(getString(R.string.str_limit_pwd_hint));
                } else {
                    chePermission(phone, pwd);
                }
                break;
            case R.id.password_login_register_tv://注册
                startActivity(RegisterActivity.class);
                break;
            case R.id.password_login_forget_pwd_tv://忘记密码
                startActivity(ForgetPwdActivity.class);
                break;
        }
    }

    private Map<String, String> loginParams(String phone, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("companyId", "6149");
        params.put("account", phone);
        params.put("password", pwd);
        params.put("serviceAgentId", AppConstants.serviceAgentId);
        return params;
    }

    /**
     * 判断账号密码是否正确，正确再登录；错误时由 DefaultObservers 提示服务器的消息
     */
    private void chePermission(final String phone, final String pwd) {
        Http.post(Http.createService(Api.class)
                .chePermission(RequestJsonBody.getInstance().getRequestForJson(loginParams(phone, pwd))))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {
                        if (response.flag == 1) {
                            login(phone, pwd);
                        }
                    }
                });
    }

    private void login(final String phone, String pwd) {
        Http.post(Http.createService(Api.class)
                .login(RequestJsonBody.getInstance().getRequestForJson(loginParams(phone, pwd))))
                .subscribe(new DefaultObservers<BaseResponse<LoginBean>>() {
                    @Override
                    public void onResponse(BaseResponse<LoginBean> response) {
                        if (response.flag == 1) {
                            LoginBean bean = response.data;
                            SharedPrefUtil.put(AppConstants.SP_TOKEN, bean.getToken());
                            SharedPrefUtil.put(AppConstants.SP_USER_ACCOUNT, phone + "@6149");
                            SharedPrefUtil.put(AppConstants.SP_SOURCE_ID, bean.getCustomerId());
                            SharedPrefUtil.put(AppConstants.SP_PHONE_NUMBER, phone);
                            SharedPrefUtil.put(AppConstants.SP_USER_NAME, bean.getNickName());
                            EventBusUtil.sendEvent(new Event<>(AppConstants.EVENT_UPDATE_HOME));
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }
                });
    }
}
