/*
 * Butter Knife binder for PaySuperLimitActivity. The constructor finds the six text views, the
 * limit row and the pay button in the decor view or a supplied root, assigns them to the activity,
 * and wires both clickable views to its doClick. unbind nulls every bound field and removes both
 * listeners. A missing id or wrong type makes construction throw, and a second unbind throws.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavolio.topedu.R;

public class PaySuperLimitActivity_ViewBinding implements Unbinder {
	private PaySuperLimitActivity target;

	/**
	 * Kept apart from the activity's fields so that unbind can still remove the listeners after
	 * those fields are cleared.
	 */
	private View encounterPayLimitView;
	private View surePayView;

	public PaySuperLimitActivity_ViewBinding(PaySuperLimitActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public PaySuperLimitActivity_ViewBinding(final PaySuperLimitActivity target, View source) {
		this.target = target;

		target.nameTv = Utils.findRequiredViewAsType(source, R.id.pay_super_limit_name_tv, "field 'nameTv'", TextView.class);
		target.allAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_super_limit_order_all_amount_tv, "field 'allAmountTv'", TextView.class);
		target.orderTv = Utils.findRequiredViewAsType(source, R.id.pay_super_limit_order_tv, "field 'orderTv'", TextView.class);
		target.waitOrderTv = Utils.findRequiredViewAsType(source, R.id.pay_super_limit_wait_order_tv, "field 'waitOrderTv'", TextView.class);
		target.orderAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_super_limit_order_amount_tv, "field 'orderAmountTv'", TextView.class);
		target.orderAmountLimitTv = Utils.findRequiredViewAsType(source, R.id.pay_super_limit_order_amount_limit_tv, "field 'orderAmountLimitTv'", TextView.class);
		View view;
		// One lookup serves both the field and the listener: the view is cast to RelativeLayout
		// for the field and reused for the click handler.
		view = Utils.findRequiredView(source, R.id.pay_super_limit_encounter_pay_limit_rl, "field 'encounterPayLimitRl' and method 'doClick'");
		target.encounterPayLimitRl = Utils.castView(view, R.id.pay_super_limit_encounter_pay_limit_rl, "field 'encounterPayLimitRl'", RelativeLayout.class);
		encounterPayLimitView = view;
		// The debouncing listener drops rapid repeat taps, then forwards the click to the
		// activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doClick(p0);
			}
		});
		// The pay button reuses one lookup in the same way for its field and its listener.
		view = Utils.findRequiredView(source, R.id.pay_super_limit_sure_pay_tv, "field 'surePayTv' and method 'doClick'");
		target.surePayTv = Utils.castView(view, R.id.pay_super_limit_sure_pay_tv, "field 'surePayTv'", TextView.class);
		surePayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		PaySuperLimitActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first is what makes a repeated unbind fail the check above.
		this.target = null;

		target.nameTv = null;
		target.allAmountTv = null;
		target.orderTv = null;
		target.waitOrderTv = null;
		target.orderAmountTv = null;
		target.orderAmountLimitTv = null;
		target.encounterPayLimitRl = null;
		target.surePayTv = null;

		encounterPayLimitView.setOnClickListener(null);
		encounterPayLimitView = null;
		surePayView.setOnClickListener(null);
		surePayView = null;
	}
}
