/*
 * Connects MineNotUseCouponsFragment's grid and no-data layout to views found by id in the
 * inflated layout, and clears both fields on unbind.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

public class MineNotUseCouponsFragment_ViewBinding implements Unbinder {
  private MineNotUseCouponsFragment target;

  public MineNotUseCouponsFragment_ViewBinding(MineNotUseCouponsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_not_use_coupons_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.mine_not_use_coupons_no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineNotUseCouponsFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataLl = null;
  }
}
