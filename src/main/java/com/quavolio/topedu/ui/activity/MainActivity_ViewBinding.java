/*
 * Binds MainActivity's views: finds the EasyNavigitionBar by id in the source view (the window's
 * decor view in the one-argument form) and stores it in navigitionBar. unbind sets it back to null
 * and throws if it is called a second time.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.easynavigition.view.EasyNavigitionBar;
import com.quavolio.topedu.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navigitionBar = Utils.findRequiredViewAsType(source, R.id.home_navigition_bar, "field 'navigitionBar'", EasyNavigitionBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigitionBar = null;
  }
}
