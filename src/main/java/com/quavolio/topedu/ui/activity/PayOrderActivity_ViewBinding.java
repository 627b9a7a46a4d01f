/*
 * Binds the payment screen's three text views and two radio buttons onto the activity by id. Both
 * radio buttons and the confirm button also get click listeners that call the activity's doClick.
 * The clickable views are kept so unbind can detach those listeners after nulling the activity
 * fields.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavolio.topedu.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  /**
   * Kept only so unbind can remove the listeners, since the activity's own fields are nulled
   * first.
   */
  private View aliPayRgClickable;
  private View surePayTvClickable;
  private View wePayRgClickable;

  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayOrderActivity_ViewBinding(PayOrderActivity target, View source) {
    this.target = target;

    View view;
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.pay_order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.commodityNameTv = Utils.findRequiredViewAsType(source, R.id.pay_order_commodity_name_tv, "field 'commodityNameTv'", TextView.class);
    target.amountPayableTv = Utils.findRequiredViewAsType(source, R.id.pay_order_amount_payable_tv, "field 'amountPayableTv'", TextView.class);
    // findRequiredView then castView: the error text names both the field and the doClick method,
    // in case the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.pay_order_ali_pay_rg, "field 'aliPayRg' and method 'doClick'");
    target.aliPayRg = Utils.castView(view, R.id.pay_order_ali_pay_rg, "field 'aliPayRg'", RadioButton.class);
    aliPayRgClickable = view;
    // Butterknife's DebouncingOnClickListener drops rapid repeated clicks before forwarding the
    // view to the activity's doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_order_sure_pay_tv, "field 'surePayTv' and method 'doClick'");
    target.surePayTv = Utils.castView(view, R.id.pay_order_sure_pay_tv, "field 'surePayTv'", TextView.class);
    surePayTvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_order_ali_we_rg, "field 'wePayRg' and method 'doClick'");
    target.wePayRg = Utils.castView(view, R.id.pay_order_ali_we_rg, "field 'wePayRg'", RadioButton.class);
    wePayRgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // unbind is one-shot: a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumberTv = null;
    target.commodityNameTv = null;
    target.amountPayableTv = null;
    target.aliPayRg = null;
    target.surePayTv = null;
    target.wePayRg = null;

    // Removing the listeners drops their references to the old activity, which would otherwise
    // stay reachable through the views.
    aliPayRgClickable.setOnClickListener(null);
    aliPayRgClickable = null;
    surePayTvClickable.setOnClickListener(null);
    surePayTvClickable = null;
    wePayRgClickable.setOnClickListener(null);
    wePayRgClickable = null;
  }
}
