/*
 * Connects MeFragment's layout to its view fields and its click handler. The constructor looks up
 * each of the thirteen views in the given root, casts it to the field's type, stores it in the
 * fragment and attaches a click listener that forwards to MeFragment.onClick. Each view is also
 * held in a field here so that unbind can later detach its listener. unbind reverses all of this
 * once, and a second call throws.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaza.lib.widget.CircleImageView;
import com.quavolio.topedu.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value is how unbind detects that the
   * bindings are already gone.
   */
  private MeFragment target;

  /**
   * Each view field here keeps a bound view only so that unbind can remove its click listener.
   */
  private View view2131297321;

  private View view2131297323;

  private View view2131297334;

  private View view2131297411;

  private View view2131297414;

  private View view2131297332;

  private View view2131297436;

  private View view2131297404;

  private View view2131297445;

  private View view2131297434;

  private View view2131297325;

  private View view2131297438;

  private View view2131297336;

  /**
   * source must contain every one of the thirteen ids. findRequiredView throws an
   * IllegalStateException when one is absent, and the quoted description names the field and
   * method in that message.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.me_head_image, "field 'headImg' and method 'onClick'");
    // castView throws if the found view is not of the field's class, so the layout and field types
    // must agree.
    target.headImg = Utils.castView(view, R.id.me_head_image, "field 'headImg'", CircleImageView.class);
    view2131297321 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable is
    // posted to the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so MeFragment.onClick can switch on its
        // id.
        target.onClick(p0);
      }
    });
    // This and each following block repeat the same find, cast, store and listen steps for another
    // view.
    view = Utils.findRequiredView(source, R.id.mine_class_rl, "field 'classRl' and method 'onClick'");
    target.classRl = Utils.castView(view, R.id.mine_class_rl, "field 'classRl'", RelativeLayout.class);
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_offline_rl, "field 'offlineRl' and method 'onClick'");
    target.offlineRl = Utils.castView(view, R.id.mine_offline_rl, "field 'offlineRl'", RelativeLayout.class);
    view2131297411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_rl, "field 'orderRl' and method 'onClick'");
    target.orderRl = Utils.castView(view, R.id.mine_order_rl, "field 'orderRl'", RelativeLayout.class);
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_class_history_rl, "field 'classHistroyRl' and method 'onClick'");
    target.classHistroyRl = Utils.castView(view, R.id.mine_class_history_rl, "field 'classHistroyRl'", RelativeLayout.class);
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_study_card_rl, "field 'studyCardRl' and method 'onClick'");
    target.studyCardRl = Utils.castView(view, R.id.mine_study_card_rl, "field 'studyCardRl'", RelativeLayout.class);
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_mine_coupons_rl, "field 'couponsRl' and method 'onClick'");
    target.couponsRl = Utils.castView(view, R.id.mine_mine_coupons_rl, "field 'couponsRl'", RelativeLayout.class);
    view2131297404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_system_message_rl, "field 'systemMessageRl' and method 'onClick'");
    target.systemMessageRl = Utils.castView(view, R.id.mine_system_message_rl, "field 'systemMessageRl'", RelativeLayout.class);
    view2131297445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_system_address_rl, "field 'addressRl' and method 'onClick'");
    target.addressRl = Utils.castView(view, R.id.mine_system_address_rl, "field 'addressRl'", RelativeLayout.class);
    view2131297438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_rl, "field 'settingRl' and method 'onClick'");
    target.settingRl = Utils.castView(view, R.id.mine_setting_rl, "field 'settingRl'", RelativeLayout.class);
    view2131297434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_contact_teacher_rl, "field 'contactTeacherRl' and method 'onClick'");
    target.contactTeacherRl = Utils.castView(view, R.id.mine_contact_teacher_rl, "field 'contactTeacherRl'", RelativeLayout.class);
    view2131297336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name TextView is clickable too and shares the same handler as the rows.
    view = Utils.findRequiredView(source, R.id.me_head_name, "field 'headNameTv' and method 'onClick'");
    target.headNameTv = Utils.castView(view, R.id.me_head_name, "field 'headNameTv'", TextView.class);
    view2131297323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit icon is bound here even when MeFragment later hides it.
    view = Utils.findRequiredView(source, R.id.me_update_info_img, "field 'meUpdateImg' and method 'onClick'");
    target.meUpdateImg = Utils.castView(view, R.id.me_update_info_img, "field 'meUpdateImg'", ImageView.class);
    view2131297325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Calling unbind twice fails fast here instead of dereferencing the cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a re-entrant or repeated call sees null and throws.
    this.target = null;

    // Nulls every field this constructor set, so the fragment holds no views after unbind and no
    // later code reaches a stale view through it.
    target.headImg = null;
    target.classRl = null;
    target.offlineRl = null;
    target.orderRl = null;
    target.classHistroyRl = null;
    target.studyCardRl = null;
    target.couponsRl = null;
    target.systemMessageRl = null;
    target.addressRl = null;
    target.settingRl = null;
    target.contactTeacherRl = null;
    target.headNameTv = null;
    target.meUpdateImg = null;

    // Each anonymous listener captures the fragment, so detaching them stops the views from
    // keeping the fragment reachable.
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131297445.setOnClickListener(null);
    view2131297445 = null;
    view2131297438.setOnClickListener(null);
    view2131297438 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
    view2131297336.setOnClickListener(null);
    view2131297336 = null;
    view2131297323.setOnClickListener(null);
    view2131297323 = null;
    // The last listener is removed and its holder nulled, leaving this object with no references
    // to views or fragment.
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
  }
}
