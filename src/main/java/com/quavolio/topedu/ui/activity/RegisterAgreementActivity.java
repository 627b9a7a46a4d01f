/*
 * Opens the user registration agreement in the inherited web page screen, under the agreement
 * title.
 */
package com.quavolio.topedu.ui.activity;

import com.quavolio.topedu.R;
import com.quavolio.topedu.config.UrlConfig;

/**
 * <p> Description :  用户注册协议（H5页面）：the chat page's web screen on the agreement URL</p>
 */
public class RegisterAgreementActivity extends HomeH5MessageActivity {

    @Override
    public void initData() {
        super.initData();
        // Assigned after super.initData, so it replaces whatever url the parent left there.
        url = UrlConfig.USER_PROTOCOL_URL;
        mRootView.showTitle(R.string.str_register_agreement_title);
    }
}
