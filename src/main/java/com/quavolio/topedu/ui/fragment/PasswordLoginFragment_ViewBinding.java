package com.quavolio.topedu.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;

public class PasswordLoginFragment_ViewBinding implements Unbinder {
  private PasswordLoginFragment target;

  private View submitView;
  private View registerView;
  private View forgetPwdView;

  public PasswordLoginFragment_ViewBinding(final PasswordLoginFragment target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.password_login_phone_et, "field 'phoneEt'", PowerfulEditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.password_login_pwd_et, "field 'pwdEt'", PowerfulEditText.class);
    view = Utils.findRequiredView(source, R.id.password_login_submit_tv, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_login_register_tv, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_login_forget_pwd_tv, "method 'onClick'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.pwdEt = null;

    submitView.setOnClickListener(null);
    submitView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
