/*
 * Binds the open-class list screen's recycler view and its no-data layout onto the activity's
 * fields by resource id, and clears them again on unbind. The one-argument constructor searches
 * the window's decor view, so it can only be used after the activity's content view is set.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

public class OpenClassListActivity_ViewBinding implements Unbinder {
  private OpenClassListActivity target;

  public OpenClassListActivity_ViewBinding(OpenClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenClassListActivity_ViewBinding(OpenClassListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming this field if the id is missing from
    // the layout or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.open_class_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.open_class_no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OpenClassListActivity target = this.target;
    // unbind may run only once per binding; a second call throws because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataLl = null;
  }
}
