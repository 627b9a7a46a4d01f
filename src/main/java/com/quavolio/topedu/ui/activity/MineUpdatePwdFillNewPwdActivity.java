/*
 * Reuses its parent's whole new-password screen and changes only the entry point and the title.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.quavolio.topedu.R;

/**
 * <p> Description :  修改密码的最后一步：短信验证后设置新密码，与忘记密码的下一步一样（login/resetPasswd）</p>
 */
public class MineUpdatePwdFillNewPwdActivity extends ForgetPwdNextActivity {

    public static void startActivity(Context context, String phone, String code) {
        // Phone and code go under the parent's own extra keys, so the inherited code finds them
        // where it defines them.
        Intent intent = new Intent(context, MineUpdatePwdFillNewPwdActivity.class);
        intent.putExtra(FORGET_PHONE_EXTRA, phone);
        intent.putExtra(FORGET_CODE_EXTRA, code);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // Set after super.initData so that this is the title left showing.
        mRootView.showTitle(R.string.str_update_pwd);
    }
}
