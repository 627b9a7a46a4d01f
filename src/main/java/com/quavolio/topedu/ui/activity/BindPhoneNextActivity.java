/*
 * Second phone-binding screen, where the verification code is entered. It holds a code input, a
 * send-code text and a submit text, which BindPhoneNextActivity_ViewBinding binds and connects.
 * The title bar matches the first phone-binding screen.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;

/**
 * <p> Description :  输入验证码</p>
 */

public class BindPhoneNextActivity extends BaseActivity {
    /**
     * 验证码
     */
    @BindView(R.id.bind_phone_next_code_et)
    PowerfulEditText codeEt;
    /**
     * 获取验证码
     */
    @BindView(R.id.bind_phone_next_send_code_tv)
    TextView sendCodeTv;
    /**
     * 提交
     */
    @BindView(R.id.bind_phone_next_submit_tv)
    TextView submitTv;

    /**
     * Uses the same title-bar setup as BindPhoneActivity: no back text, no line, and the
     * bind-phone title.
     */
    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.hideLine();
        mRootView.showTitle(R.string.str_bind_phone_title);
    }

    /**
     * Only these two ids are routed here, and the switch lists the same pair.
     */
    @OnClick({R.id.bind_phone_next_send_code_tv, R.id.bind_phone_next_submit_tv})
    @Override
    public void doClick(View view) {
        super.doClick(view);

        switch (view.getId()) {
            case R.id.bind_phone_next_send_code_tv:
                break;
            case R.id.bind_phone_next_submit_tv:
                break;
        }
    }

    /**
     * The layout must hold all three ids bound for this screen.
     */
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_bind_phone_next;
    }
}
