package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;

/**
 * Binds ForgetPwdActivity's views and clicks. The constructor looks up the two input fields and
 * the send-code label, and routes clicks on the send-code and next views to target.doClick through
 * debouncing listeners. unbind undoes all of it once.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View sendCodeView;
  private View nextView;

  /**
   * The one-argument form binds against the window's decor view, so the layout must already be
   * set.
   */
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout, and the message names the
    // field or method.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_phone_et, "field 'phoneEt'", PowerfulEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_code_et, "field 'codeEt'", PowerfulEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd_send_code_tv, "field 'sendCodeTv' and method 'doClick'");
    target.sendCodeTv = Utils.castView(view, R.id.forget_pwd_send_code_tv, "field 'sendCodeTv'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener drops a click that follows another before the next frame, so a
    // fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The next view gets a listener but no field, so only its View is kept, and only so that
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.forget_pwd_next_tv, "method 'doClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.sendCodeTv = null;

    // Listeners are cleared along with the fields so the views stop holding the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
