/*
 * Binds the recycler view and no-data layout of MyClassRecordedFragment from its layout into the
 * fragment's fields, and nulls them again in unbind.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

public class MyClassRecordedFragment_ViewBinding implements Unbinder {
  private MyClassRecordedFragment target;

  public MyClassRecordedFragment_ViewBinding(MyClassRecordedFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the view found has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_class_recorded_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.my_class_recorded_no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyClassRecordedFragment target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataLl = null;
  }
}
