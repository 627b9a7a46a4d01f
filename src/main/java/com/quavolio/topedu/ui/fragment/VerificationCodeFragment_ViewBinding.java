/*
 * Binds the verification-code fragment's views with ButterKnife. The constructor finds two input
 * fields, a check box and five clickable text views in the source view and stores them on the
 * target fragment. Every clickable view forwards to the fragment's single onClick, and each one is
 * also kept in a view7f… field so unbind can later detach its listener. unbind may run only once,
 * and afterwards the target's view fields are null.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;

public class VerificationCodeFragment_ViewBinding implements Unbinder {
  private VerificationCodeFragment target;

  private View view7f0906e7;

  private View view7f0906e5;

  private View view7f0906e8;

  private View view7f0906e6;

  private View view7f0906e2;

  /**
   * Each required lookup throws if the id is missing from source, and the quoted field text goes
   * into the error message, so a layout mismatch fails here rather than leaving a null field.
   */
  public VerificationCodeFragment_ViewBinding(final VerificationCodeFragment target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.verification_code_user_phone_et, "field 'phoneEt'", PowerfulEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.verification_code_verification_code_et, "field 'codeEt'", PowerfulEditText.class);
    // The untyped lookup comes first because the same view serves both the typed field and the
    // listener below; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.verification_code_send_code_tv, "field 'sendCodeTv' and method 'onClick'");
    target.sendCodeTv = Utils.castView(view, R.id.verification_code_send_code_tv, "field 'sendCodeTv'", TextView.class);
    view7f0906e7 = view;
    // All five clickables call the same target.onClick, so that method must tell them apart by the
    // view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.agreementCb = Utils.findRequiredViewAsType(source, R.id.verification_code_register_agreement_cb, "field 'agreementCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.verification_code_register_agreement_tv, "field 'agreementTv' and method 'onClick'");
    target.agreementTv = Utils.castView(view, R.id.verification_code_register_agreement_tv, "field 'agreementTv'", TextView.class);
    view7f0906e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.verification_code_submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = Utils.castView(view, R.id.verification_code_submit_tv, "field 'submitTv'", TextView.class);
    view7f0906e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.verification_code_register_tv, "field 'registerTv' and method 'onClick'");
    target.registerTv = Utils.castView(view, R.id.verification_code_register_tv, "field 'registerTv'", TextView.class);
    view7f0906e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.verification_code_forget_pwd_tv, "field 'forgetPwdTv' and method 'onClick'");
    target.forgetPwdTv = Utils.castView(view, R.id.verification_code_forget_pwd_tv, "field 'forgetPwdTv'", TextView.class);
    view7f0906e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationCodeFragment target = this.target;
    // Checking target makes a second unbind throw instead of running twice, and clearing it first
    // keeps that guard in place even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.sendCodeTv = null;
    target.agreementCb = null;
    target.agreementTv = null;
    target.submitTv = null;
    target.registerTv = null;
    target.forgetPwdTv = null;

    // Removing each listener drops the anonymous class that holds the fragment, so the view no
    // longer keeps the fragment reachable; the field is then cleared for the same reason.
    view7f0906e7.setOnClickListener(null);
    view7f0906e7 = null;
    view7f0906e5.setOnClickListener(null);
    view7f0906e5 = null;
    view7f0906e8.setOnClickListener(null);
    view7f0906e8 = null;
    view7f0906e6.setOnClickListener(null);
    view7f0906e6 = null;
    view7f0906e2.setOnClickListener(null);
    view7f0906e2 = null;
  }
}
