/*
 * Binds MineInfoBindPhoneActivity's phone and code inputs, its send-code label and its alert label
 * to views found under a source view. It also routes clicks on the send-code label to the
 * activity's doClick. unbind clears those fields and detaches the listener, so it can run only
 * once per binding.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;

public class MineInfoBindPhoneActivity_ViewBinding implements Unbinder {
  private MineInfoBindPhoneActivity target;

  /**
   * Kept so unbind can detach the click listener from the send-code view after the activity's
   * fields are cleared.
   */
  private View view7f09045b;

  public MineInfoBindPhoneActivity_ViewBinding(MineInfoBindPhoneActivity target) {
    // With no source given, views are looked up from the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MineInfoBindPhoneActivity_ViewBinding(final MineInfoBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.mine_info_update_bind_phone_phone_et, "field 'phoneEt'", PowerfulEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.mine_info_update_bind_phone_verification_code_et, "field 'codeEt'", PowerfulEditText.class);
    view = Utils.findRequiredView(source, R.id.mine_info_update_bind_phone_send_code_tv, "field 'sendCodeTv' and method 'doClick'");
    target.sendCodeTv = Utils.castView(view, R.id.mine_info_update_bind_phone_send_code_tv, "field 'sendCodeTv'", TextView.class);
    view7f09045b = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession,
    // so the activity's doClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.alertTv = Utils.findRequiredViewAsType(source, R.id.mine_info_update_bind_phone_alert_tv, "field 'alertTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MineInfoBindPhoneActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.sendCodeTv = null;
    target.alertTv = null;

    view7f09045b.setOnClickListener(null);
    view7f09045b = null;
  }
}
