/*
 * Butter Knife binding that assigns the introduce fragment's NestedScrollWebView and no-data
 * LinearLayout from the inflated layout and nulls both on unbind. The fragment's WebView setup and
 * request callback read these fields, so they depend on binding having happened first.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavolio.topedu.R;
import com.quavolio.topedu.widget.NestedScrollWebView;

public class SystemClassDetailsIntroduceFragment_ViewBinding implements Unbinder {
  private SystemClassDetailsIntroduceFragment target;

  public SystemClassDetailsIntroduceFragment_ViewBinding(
      SystemClassDetailsIntroduceFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NestedScrollWebView.class);
    target.noDataLl = Utils.findRequiredViewAsType(source, R.id.system_class_details_introduce_no_data_ll, "field 'noDataLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SystemClassDetailsIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before its fields, so a second unbind call fails at the check above.
    this.target = null;

    target.webView = null;
    target.noDataLl = null;
  }
}
