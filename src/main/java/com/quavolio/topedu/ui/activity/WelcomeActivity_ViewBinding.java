/*
 * Finds the guide ViewPager and the dot-row LinearLayout in a source view, the activity's decor
 * view unless another is given, and assigns them to WelcomeActivity's vp and vg fields. unbind
 * nulls both fields and the target, and a second call throws IllegalStateException.
 */
package com.quavolio.topedu.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavolio.topedu.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.guide_vp, "field 'vp'", ViewPager.class);
    target.vg = Utils.findRequiredViewAsType(source, R.id.guide_ll_point, "field 'vg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.vp = null;
    target.vg = null;
  }
}
