/*
 * Binds SystemClassListActivity's list view and no-data layout to its fields by looking them up in
 * a source view, which is the window's decor view by default. findRequiredViewAsType fails if a
 * view is missing or has the wrong type. unbind nulls both fields, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

public class SystemClassListActivity_ViewBinding implements Unbinder {
  private SystemClassListActivity target;

  public SystemClassListActivity_ViewBinding(SystemClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemClassListActivity_ViewBinding(SystemClassListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.system_class_list_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.system_class_list_no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SystemClassListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataLl = null;
  }
}
