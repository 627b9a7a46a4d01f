/*
 * Binds the single image view of the last welcome page onto its fragment and clears it on unbind.
 * A missing view throws during binding, and a second unbind throws IllegalStateException.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavolio.topedu.R;

public class WelcomeThreeFragment_ViewBinding implements Unbinder {
  private WelcomeThreeFragment target;

  public WelcomeThreeFragment_ViewBinding(WelcomeThreeFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.welcome_three_img, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WelcomeThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
