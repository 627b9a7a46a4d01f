/*
 * Binds the two views of ClassFragment by id onto its fields, and unbind clears them once.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavolio.topedu.R;
import com.quavolio.topedu.widget.ForbidSlideViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  public ClassFragment_ViewBinding(ClassFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.class_fragment_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.class_fragment_view_pager, "field 'mViewPager'", ForbidSlideViewPager.class);
  }

  @Override
  public void unbind() {
    ClassFragment target = this.target;
    // A second unbind fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
