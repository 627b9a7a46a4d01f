/*
 * Connects MyClassFragment's view fields and click handlers to the views in its inflated layout.
 * The constructor looks up each required ID in source, casts it to the field's type, and attaches
 * debounced click listeners that forward to onClickListener and onLick. unbind reverses this by
 * nulling the fragment's fields and removing both listeners, and it may run only once.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

public class MyClassFragment_ViewBinding implements Unbinder {
  private MyClassFragment target;

  /**
   * Keeps the login submit view so unbind can detach its listener.
   */
  private View view2131297478;

  /**
   * Keeps the select-class view, held only so unbind can detach its listener.
   */
  private View view2131297484;

  public MyClassFragment_ViewBinding(final MyClassFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_class_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.my_class_no_data_ll, "field 'noDataLl'", LinearLayout.class);
    // One lookup serves both the loginTv field and the click handler, and the description string
    // names both for the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.my_class_login_submit_tv, "field 'loginTv' and method 'onClickListener'");
    target.loginTv = Utils.castView(view, R.id.my_class_login_submit_tv, "field 'loginTv'", TextView.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.loginLl = Utils.findRequiredViewAsType(source, R.id.my_class_login_ll, "field 'loginLl'", LinearLayout.class);
    target.noDataAlertLl = Utils.findRequiredViewAsType(source, R.id.my_class_no_data_alert_ll, "field 'noDataAlertLl'", LinearLayout.class);
    // This view has no field in the fragment; it is bound only so taps reach onLick.
    view = Utils.findRequiredView(source, R.id.my_class_select_class_tv, "method 'onLick'");
    view2131297484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyClassFragment target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataLl = null;
    target.loginTv = null;
    target.loginLl = null;
    target.noDataAlertLl = null;

    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131297484.setOnClickListener(null);
    view2131297484 = null;
  }
}
