/*
 * Butter Knife binding that stores the course-list fragment's LRecyclerView and no-data
 * LinearLayout in its fields when constructed and clears both on unbind. The fragment's response
 * handling toggles these views, so it must run between those two calls.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

public class SystemClassDetailsClassListFragment_ViewBinding implements Unbinder {
  private SystemClassDetailsClassListFragment target;

  public SystemClassDetailsClassListFragment_ViewBinding(
      SystemClassDetailsClassListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.system_class_details_class_list_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.system_class_details_class_list_no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SystemClassDetailsClassListFragment target = this.target;
    // target is cleared right after this check, so any later unbind call fails here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataLl = null;
  }
}
