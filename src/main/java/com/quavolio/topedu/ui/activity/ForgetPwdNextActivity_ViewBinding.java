/*
 * Connects ForgetPwdNextActivity to its layout. It looks up the password field and the submit
 * button by id and assigns them to the activity's fields. Clicks on the button go to the
 * activity's doClick through a debouncing listener, and unbind undoes all of this.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;

public class ForgetPwdNextActivity_ViewBinding implements Unbinder {
  private ForgetPwdNextActivity target;

  private View view7f0901bd;

  public ForgetPwdNextActivity_ViewBinding(ForgetPwdNextActivity target) {
    // With no explicit root, views are searched in the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdNextActivity_ViewBinding(final ForgetPwdNextActivity target, View source) {
    this.target = target;

    View view;
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_next_pwd_et, "field 'pwdEt'", PowerfulEditText.class);
    // The submit view is fetched once, stored as submitTv and also kept in view7f0901bd, so unbind
    // can remove its listener later.
    view = Utils.findRequiredView(source, R.id.forget_pwd_next_submit_tv, "field 'submitTv' and method 'doClick'");
    target.submitTv = Utils.castView(view, R.id.forget_pwd_next_submit_tv, "field 'submitTv'", TextView.class);
    view7f0901bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdNextActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdEt = null;
    target.submitTv = null;

    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
  }
}
