package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;

/**
 * Binds MineInfoUpdatePwdActivity's three password fields and its forgot-password label, and sends
 * taps on that label to target.doClick. Only the label gets a click listener, so it is the only
 * View kept for unbind to detach.
 */
public class MineInfoUpdatePwdActivity_ViewBinding implements Unbinder {
  private MineInfoUpdatePwdActivity target;

  private View forgetPwdView;

  public MineInfoUpdatePwdActivity_ViewBinding(MineInfoUpdatePwdActivity target) {
    // Binding from the decor view requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MineInfoUpdatePwdActivity_ViewBinding(final MineInfoUpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout, naming the field in the message.
    target.currentPwdEt = Utils.findRequiredViewAsType(source, R.id.mine_info_update_current_pwd_et, "field 'currentPwdEt'", PowerfulEditText.class);
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.mine_info_update_new_pwd_et, "field 'newPwdEt'", PowerfulEditText.class);
    target.againNewPwdEt = Utils.findRequiredViewAsType(source, R.id.mine_info_update_again_new_pwd_et, "field 'againNewPwdEt'", PowerfulEditText.class);
    // The label is bound both as a field and as a click source, so the error text for a missing id
    // names both.
    view = Utils.findRequiredView(source, R.id.mine_info_update_forget_pwd_tv, "field 'forgetPwdTv' and method 'doClick'");
    target.forgetPwdTv = Utils.castView(view, R.id.mine_info_update_forget_pwd_tv, "field 'forgetPwdTv'", TextView.class);
    forgetPwdView = view;
    // The debouncing listener drops a repeat tap within the same frame, so a double tap reaches
    // doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineInfoUpdatePwdActivity target = this.target;
    // Unbinding twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentPwdEt = null;
    target.newPwdEt = null;
    target.againNewPwdEt = null;
    target.forgetPwdTv = null;

    // The listener is removed so the label no longer keeps the activity reachable after unbind.
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
