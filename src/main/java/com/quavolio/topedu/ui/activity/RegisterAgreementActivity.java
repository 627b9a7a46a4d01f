package com.quavolio.topedu.ui.activity;

import butterknife.BindView;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.widget.webview.CustomWebView;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.UrlConfig;

/**
 * <p> Description :  用户注册协议（H5页面）</p>
 */
public class RegisterAgreementActivity extends BaseActivity {

    @BindView(R.id.register_agreement_web_view)
    CustomWebView mWebView;

    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.hideLine();
        mRootView.showTitle(R.string.str_register_agreement_title);
    }

    @Override
    public void setData() {
        super.setData();
        mWebView.loadUrl(UrlConfig.USER_PROTOCOL_URL);
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_register_agreement;
    }
}
