/*
 * Connects HomeFragment's view fields and its click handler to views in the inflated layout, and
 * disconnects them again. The constructor looks up each required view by id and casts it to the
 * field's type. It gives the three clickable views a debouncing listener that forwards to
 * HomeFragment.onClick, and keeps those views so unbind can remove the listeners. unbind sets
 * every field to null and may run only once.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavolio.topedu.R;
import com.quavolio.topedu.widget.ForbidSlideViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View selectImgClick;
  private View shareImgClick;
  private View titleMessageClick;

  /**
   * Each required lookup throws if the id is absent from source; the description string names the
   * field or method in that error.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.home_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'mViewPager'", ForbidSlideViewPager.class);
    target.allLl = Utils.findRequiredViewAsType(source, R.id.home_all_ll, "field 'allLl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_magic_indicator_select_img, "field 'selectImg' and method 'onClick'");
    target.selectImg = Utils.castView(view, R.id.home_magic_indicator_select_img, "field 'selectImg'", ImageView.class);
    selectImgClick = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headTitleRl = Utils.findRequiredViewAsType(source, R.id.home_head_title_rl, "field 'headTitleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.home_share_img, "field 'shareImg' and method 'onClick'");
    target.shareImg = Utils.castView(view, R.id.home_share_img, "field 'shareImg'", ImageView.class);
    shareImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_head_title_message, "field 'titleMessageLl' and method 'onClick'");
    target.titleMessageLl = Utils.castView(view, R.id.home_head_title_message, "field 'titleMessageLl'", LinearLayout.class);
    titleMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
    target.allLl = null;
    target.selectImg = null;
    target.headTitleRl = null;
    target.shareImg = null;
    target.titleMessageLl = null;

    // Listeners are removed from the kept views so they no longer reference the fragment after
    // unbind.
    selectImgClick.setOnClickListener(null);
    selectImgClick = null;
    shareImgClick.setOnClickListener(null);
    shareImgClick = null;
    titleMessageClick.setOnClickListener(null);
    titleMessageClick = null;
  }
}
