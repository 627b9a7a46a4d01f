/*
 * Connects BindPhoneActivity to its layout. The constructor finds each bound view by id, casts it,
 * stores it on the activity, and adds click listeners that pass clicks to the activity's doClick.
 * It keeps its own references to the two clickable views so that unbind can remove their
 * listeners. Binding must run after the activity's content is set, and unbind may run only once.
 */
package com.quavolio.topedu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks this binding as cleared.
   */
  private BindPhoneActivity target;

  private View agreementTvView;

  private View submitTvView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is the wrong type, and the error message names the
    // field.
    target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_nick_name_et, "field 'nickNameEt'", PowerfulEditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_phone_et, "field 'phoneEt'", PowerfulEditText.class);
    target.agreementCb = Utils.findRequiredViewAsType(source, R.id.bind_phone_agreement_cb, "field 'agreementCb'", CheckBox.class);
    // Looks the view up once as a plain View so that one instance serves both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.bind_phone_agreement_tv, "field 'agreementTv' and method 'doClick'");
    target.agreementTv = Utils.castView(view, R.id.bind_phone_agreement_tv, "field 'agreementTv'", TextView.class);
    agreementTvView = view;
    // The debouncing listener filters rapid repeated clicks and then passes the click to the
    // activity's doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_submit_tv, "field 'submitTv' and method 'doClick'");
    target.submitTv = Utils.castView(view, R.id.bind_phone_submit_tv, "field 'submitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickNameEt = null;
    target.phoneEt = null;
    target.agreementCb = null;
    target.agreementTv = null;
    target.submitTv = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listener classes.
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
