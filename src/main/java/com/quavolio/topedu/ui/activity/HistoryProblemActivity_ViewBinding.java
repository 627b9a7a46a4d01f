/*
 * Binds HistoryProblemActivity's indicator and pager by id, searching the window's decor view when
 * no root is given, and nulls both fields on unbind. The target reference is cleared on the first
 * unbind, so a second call throws IllegalStateException.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavolio.topedu.R;
import com.quavolio.topedu.widget.ForbidSlideViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HistoryProblemActivity_ViewBinding implements Unbinder {
  private HistoryProblemActivity target;

  public HistoryProblemActivity_ViewBinding(HistoryProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryProblemActivity_ViewBinding(HistoryProblemActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.history_problem_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // The layout view must be a ForbidSlideViewPager, because the lookup checks the type and fails
    // on a mismatch.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.history_problem_view_pager, "field 'mViewPager'", ForbidSlideViewPager.class);
  }

  @Override
  public void unbind() {
    HistoryProblemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
