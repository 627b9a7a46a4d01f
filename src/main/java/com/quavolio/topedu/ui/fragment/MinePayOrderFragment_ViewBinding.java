/*
 * Binds the two views of MinePayOrderFragment from its root view and clears them again on unbind.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.quavolio.topedu.R;

public class MinePayOrderFragment_ViewBinding implements Unbinder {
  private MinePayOrderFragment target;

  public MinePayOrderFragment_ViewBinding(MinePayOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_pay_order_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.mine_pay_order_no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MinePayOrderFragment target = this.target;
    // Unbinding twice throws; target is nulled so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataLl = null;
  }
}
