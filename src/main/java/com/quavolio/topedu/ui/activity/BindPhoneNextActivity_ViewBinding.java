/*
 * Connects BindPhoneNextActivity to its layout. The constructor finds the code input and the two
 * clickable texts, stores them on the activity, and sends their clicks to doClick. The binding
 * keeps references to the clickable views so that unbind can detach their listeners. unbind may
 * run only once.
 */
package com.quavolio.topedu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;

public class BindPhoneNextActivity_ViewBinding implements Unbinder {
  private BindPhoneNextActivity target;

  private View sendCodeTvView;

  private View submitTvView;

  @UiThread
  public BindPhoneNextActivity_ViewBinding(BindPhoneNextActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneNextActivity_ViewBinding(final BindPhoneNextActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or is not a PowerfulEditText.
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.bind_phone_next_code_et, "field 'codeEt'", PowerfulEditText.class);
    // The view is found once and used both as the field value and as the listener host.
    view = Utils.findRequiredView(source, R.id.bind_phone_next_send_code_tv, "field 'sendCodeTv' and method 'doClick'");
    target.sendCodeTv = Utils.castView(view, R.id.bind_phone_next_send_code_tv, "field 'sendCodeTv'", TextView.class);
    sendCodeTvView = view;
    // Rapid repeated clicks are filtered before the click reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_phone_next_submit_tv, "field 'submitTv' and method 'doClick'");
    target.submitTv = Utils.castView(view, R.id.bind_phone_next_submit_tv, "field 'submitTv'", TextView.class);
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
    BindPhoneNextActivity target = this.target;
    // Calling unbind twice throws instead of clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEt = null;
    target.sendCodeTv = null;
    target.submitTv = null;

    // Listeners are removed before the references are dropped, so the views stop pointing at the
    // activity.
    sendCodeTvView.setOnClickListener(null);
    sendCodeTvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
