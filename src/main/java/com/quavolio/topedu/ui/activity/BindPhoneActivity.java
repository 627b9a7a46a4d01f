/*
 * First screen of phone binding, with nickname and phone inputs, an agreement checkbox, and two
 * tappable texts. BindPhoneActivity_ViewBinding fills the view fields and sends clicks on either
 * text to doClick. doClick opens the agreement screen or the code-entry screen.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;

/**
 * <p> Description :  绑定手机号</p>
 */

public class BindPhoneActivity extends BaseActivity {

    /**
     * 昵称
     */
    @BindView(R.id.bind_phone_nick_name_et)
    PowerfulEditText nickNameEt;
    /**
     * 手机号
     */
    @BindView(R.id.bind_phone_phone_et)
    PowerfulEditText phoneEt;
    /**
     * 注册协议cb
     */
    @BindView(R.id.bind_phone_agreement_cb)
    CheckBox agreementCb;
    /**
     * 注册协议
     */
    @BindView(R.id.bind_phone_agreement_tv)
    TextView agreementTv;
    /**
     * 提交
     */
    @BindView(R.id.bind_phone_submit_tv)
    TextView submitTv;

    /**
     * Sets up the title bar from BaseActivity: no back text, no divider line, and the bind-phone
     * title.
     */
    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.hideLine();
        mRootView.showTitle(R.string.str_bind_phone_title);
    }

    /**
     * The ids listed here decide which clicks reach this method, so the switch below must handle
     * the same ids.
     */
    @OnClick({R.id.bind_phone_agreement_tv, R.id.bind_phone_submit_tv})
    @Override
    public void doClick(View view) {
        // Base click handling runs first, and then the view id chooses the next screen.
        super.doClick(view);
        switch (view.getId()) {
            case R.id.bind_phone_agreement_tv:
                startActivity(RegisterAgreementActivity.class);
                break;
            case R.id.bind_phone_submit_tv:
                // Opens the code-entry screen by class only, without extras.
                startActivity(BindPhoneNextActivity.class);
                break;
        }
    }

    /**
     * The layout returned here must contain every id bound in this class, or binding fails.
     */
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_bind_phone;
    }
}
