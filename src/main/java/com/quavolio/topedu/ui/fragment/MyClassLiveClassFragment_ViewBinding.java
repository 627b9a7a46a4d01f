/*
 * Binds the views of MyClassLiveClassFragment from its layout into the fragment's fields, and
 * clears them again on unbind. The constructor fills all five fields from the source view. After
 * that, unbind may be called once, and it leaves every field null.
 */
package com.quavolio.topedu.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

public class MyClassLiveClassFragment_ViewBinding implements Unbinder {
  private MyClassLiveClassFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is absent from source or the view
   * has another type, so the layout must contain all five ids.
   */
  public MyClassLiveClassFragment_ViewBinding(MyClassLiveClassFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_class_live_class_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_class_live_class_top_recycler_view, "field 'topRecyclerView'", RecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.my_class_live_class_no_data_ll, "field 'noDataLl'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.my_class_live_class_top_time_tv, "field 'timeTv'", TextView.class);
    target.noTopDataLl = Utils.findRequiredViewAsType(source, R.id.my_class_live_class_top_no_data_ll, "field 'noTopDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyClassLiveClassFragment target = this.target;
    // A second unbind throws here, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.topRecyclerView = null;
    target.noDataLl = null;
    target.timeTv = null;
    target.noTopDataLl = null;
  }
}
