/*
 * Connects MineNotPayOrderFragment's recycler view and no-data layout to views found by id in the
 * inflated layout, and clears both fields on unbind.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

public class MineNotPayOrderFragment_ViewBinding implements Unbinder {
  private MineNotPayOrderFragment target;

  public MineNotPayOrderFragment_ViewBinding(MineNotPayOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view is of another type; it
    // does not leave the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_not_pay_order_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.mine_not_pay_order_no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineNotPayOrderFragment target = this.target;
    // target is nulled below, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataLl = null;
  }
}
