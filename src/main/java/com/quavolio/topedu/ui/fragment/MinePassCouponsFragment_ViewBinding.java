/*
 * Connects MinePassCouponsFragment's grid and no-data layout to views found by id in the inflated
 * layout, and nulls both fields on unbind.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

public class MinePassCouponsFragment_ViewBinding implements Unbinder {
  private MinePassCouponsFragment target;

  public MinePassCouponsFragment_ViewBinding(MinePassCouponsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_pass_coupons_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.mine_pass_coupons_no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MinePassCouponsFragment target = this.target;
    // After the first unbind target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataLl = null;
  }
}
