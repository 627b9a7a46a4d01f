/*
 * Looks up FreeClassHistoryFragment's recycler view and no-data layout by id into its fields;
 * unbind nulls both.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

public class FreeClassHistoryFragment_ViewBinding implements Unbinder {
  private FreeClassHistoryFragment target;

  public FreeClassHistoryFragment_ViewBinding(FreeClassHistoryFragment target, View source) {
    this.target = target;

    // Throws at bind time if either id is absent from the layout or holds the wrong view class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.free_class_history_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.free_class_history_no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FreeClassHistoryFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataLl = null;
  }
}
