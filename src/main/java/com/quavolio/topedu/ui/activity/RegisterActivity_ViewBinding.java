/*
 * Binds a RegisterActivity's views and clicks with Butterknife. The constructor finds the three
 * edit fields and the send-code text in the given root view and stores them on the activity. It
 * also routes taps on the send-code, submit and agreement views to the activity's doClick. unbind
 * undoes all of it and may run only once per binding. The three stored views are kept only so
 * their listeners can be removed then.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View sendCodeView;
  private View submitView;
  private View agreementView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root view given, views are looked up in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'phoneEt'", PowerfulEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.register_code_et, "field 'codeEt'", PowerfulEditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.register_pwd_et, "field 'pwdEt'", PowerfulEditText.class);
    view = Utils.findRequiredView(source, R.id.register_send_code_tv, "field 'sendCodeTv' and method 'doClick'");
    target.sendCodeTv = Utils.castView(view, R.id.register_send_code_tv, "field 'sendCodeTv'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_submit_tv, "method 'doClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_agreement_tv, "method 'doClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.pwdEt = null;
    target.sendCodeTv = null;

    // Removing the listeners lets go of the anonymous listeners, which hold the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
