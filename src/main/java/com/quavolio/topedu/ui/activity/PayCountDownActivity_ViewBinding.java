/*
 * Looks up the countdown view of the pay countdown screen by id and assigns it to the activity's
 * field, then nulls the field on unbind. The one-argument constructor searches the window's decor
 * view.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavolio.topedu.R;
import com.quavolio.topedu.widget.CountDownView;

public class PayCountDownActivity_ViewBinding implements Unbinder {
  private PayCountDownActivity target;

  public PayCountDownActivity_ViewBinding(PayCountDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayCountDownActivity_ViewBinding(PayCountDownActivity target, View source) {
    this.target = target;

    target.countDownView = Utils.findRequiredViewAsType(source, R.id.pay_count_down_view, "field 'countDownView'", CountDownView.class);
  }

  @Override
  public void unbind() {
    PayCountDownActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countDownView = null;
  }
}
