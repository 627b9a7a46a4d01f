/*
 * Binds FreeClassListActivity's recycler view and no-data layout by id, from the decor view or
 * from a given root, and clears both fields on unbind. A second unbind throws because the target
 * reference was already cleared.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

public class FreeClassListActivity_ViewBinding implements Unbinder {
  private FreeClassListActivity target;

  public FreeClassListActivity_ViewBinding(FreeClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeClassListActivity_ViewBinding(FreeClassListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, so the layout
    // must contain both views with these types.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.free_class_list_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.free_class_list_no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FreeClassListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataLl = null;
  }
}
