/*
 * Butter Knife binder for PaySuccessCompleteActivity. The constructor finds the three text views
 * in the decor view or a given root and sends clicks on the next button to the activity's doClick.
 * unbind clears those fields and the listener, and it may run only once. A missing id or wrong
 * view type makes construction throw.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavolio.topedu.R;

public class PaySuccessCompleteActivity_ViewBinding implements Unbinder {
	private PaySuccessCompleteActivity target;

	/**
	 * Kept only so that unbind can remove this view's click listener.
	 */
	private View nextView;

	public PaySuccessCompleteActivity_ViewBinding(PaySuccessCompleteActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public PaySuccessCompleteActivity_ViewBinding(final PaySuccessCompleteActivity target, View source) {
		this.target = target;

		target.nameTv = Utils.findRequiredViewAsType(source, R.id.pay_success_complete_name_tv, "field 'nameTv'", TextView.class);
		target.allAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_success_complete_order_all_amount_tv, "field 'allAmountTv'", TextView.class);
		target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.pay_success_complete_order_number_tv, "field 'orderNumberTv'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.pay_success_complete_next_tv, "method 'doClick'");
		nextView = view;
		// The debouncing listener drops rapid repeat taps before passing the click on to the
		// activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		PaySuccessCompleteActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.nameTv = null;
		target.allAmountTv = null;
		target.orderNumberTv = null;

		nextView.setOnClickListener(null);
		nextView = null;
	}
}
