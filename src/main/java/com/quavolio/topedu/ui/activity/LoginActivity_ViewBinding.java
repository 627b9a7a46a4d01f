/*
 * Binds LoginActivity's views: the constructor finds the indicator, the pager and the three icons
 * in the source view, stores them in the activity's package-visible fields, and gives each icon a
 * debouncing click listener that forwards to LoginActivity.doClick. unbind undoes all of this and
 * may run only once.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavolio.topedu.R;
import com.quavolio.topedu.widget.ForbidSlideViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View wxView;
  private View wbView;
  private View qqView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window from the decor view. findRequired* throws when an id is missing,
    // so this must run after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.login_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.login_view_pager, "field 'mViewPager'", ForbidSlideViewPager.class);
    // The same lookup feeds both the field and the listener. The view is also kept in wxView so
    // unbind can remove the listener later. DebouncingOnClickListener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.login_wx, "field 'wxImg' and method 'doClick'");
    target.wxImg = Utils.castView(view, R.id.login_wx, "field 'wxImg'", ImageView.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wb, "field 'wbImg' and method 'doClick'");
    target.wbImg = Utils.castView(view, R.id.login_wb, "field 'wbImg'", ImageView.class);
    wbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "field 'qqImg' and method 'doClick'");
    target.qqImg = Utils.castView(view, R.id.login_qq, "field 'qqImg'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails fast instead of clearing again, because target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listeners breaks the links between the views and the
    // activity in both directions.
    target.magicIndicator = null;
    target.mViewPager = null;
    target.wxImg = null;
    target.wbImg = null;
    target.qqImg = null;

    wxView.setOnClickListener(null);
    wxView = null;
    wbView.setOnClickListener(null);
    wbView = null;
    qqView.setOnClickListener(null);
    qqView = null;
  }
}
