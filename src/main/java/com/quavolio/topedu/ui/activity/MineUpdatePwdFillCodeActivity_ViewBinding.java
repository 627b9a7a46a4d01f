/*
 * Connects MineUpdatePwdFillCodeActivity's code input and resend view to their layout views by id,
 * failing if either is missing. unbind nulls both fields and can run only once.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;

/**
 * 修改密码输入验证码.
 */
public class MineUpdatePwdFillCodeActivity_ViewBinding implements Unbinder {
    private MineUpdatePwdFillCodeActivity target;

    public MineUpdatePwdFillCodeActivity_ViewBinding(MineUpdatePwdFillCodeActivity target) {
        // The window's decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MineUpdatePwdFillCodeActivity_ViewBinding(MineUpdatePwdFillCodeActivity target, View source) {
        this.target = target;

        target.codeEt = Utils.findRequiredViewAsType(source, R.id.mine_update_pwd_fill_code_et, "field 'codeEt'", PowerfulEditText.class);
        target.sendCodeTv = Utils.findRequiredViewAsType(source, R.id.mine_update_pwd_fill_code_send_code_tv, "field 'sendCodeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MineUpdatePwdFillCodeActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.codeEt = null;
        target.sendCodeTv = null;
    }
}
