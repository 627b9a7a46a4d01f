/*
 * Settings page with three rows: two open the user agreement and privacy policy URLs in the in-app
 * web page, and one logs out. All three rows share this activity as click listener and are told
 * apart by view id in doClick.
 */
package com.quavolio.topedu.ui.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.util.eventbus.Event;
import com.norlaza.lib.util.eventbus.EventBusUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.config.UrlConfig;

/**
 * <p> Description :  设置：用户协议、隐私政策（H5页面）和退出登录</p>
 */
public class MineSettingActivity extends BaseActivity {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mine_setting;
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_E4E4E4));
        mRootView.showTitle(R.string.str_mine_setting);
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.mine_setting_user_protocol_tv).setOnClickListener(this);
        findViewById(R.id.mine_setting_user_secret_tv).setOnClickListener(this);
        findViewById(R.id.mine_setting_logout_tv).setOnClickListener(this);
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            case R.id.mine_setting_user_protocol_tv:
                HomeH5MessageActivity.startActivity(this, UrlConfig.USER_PROTOCOL_URL);
                break;
            case R.id.mine_setting_user_secret_tv:
                HomeH5MessageActivity.startActivity(this, UrlConfig.USER_SECRET_URL);
                break;
            case R.id.mine_setting_logout_tv:
                // 退出登录：与登录失效时一样清空本地数据，并通知各页面刷新
                SharedPrefUtil.clear();
                // Sent after the preferences are cleared, so pages that refresh on this event
                // already read the logged-out state.
                EventBusUtil.sendEvent(new Event<>(AppConstants.EVENT_UPDATE_HOME));
                // The settings page closes itself after logout and returns to the previous screen.
                finish();
                break;
        }
    }
}
