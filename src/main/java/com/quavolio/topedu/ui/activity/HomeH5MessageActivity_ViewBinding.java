/*
 * Assigns the CustomWebView found by id to HomeH5MessageActivity's mWebView, using the decor view
 * when no root is passed, and clears that field on unbind.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaza.lib.widget.webview.CustomWebView;
import com.quavolio.topedu.R;

public class HomeH5MessageActivity_ViewBinding implements Unbinder {
  private HomeH5MessageActivity target;

  public HomeH5MessageActivity_ViewBinding(HomeH5MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeH5MessageActivity_ViewBinding(HomeH5MessageActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.home_h5_message_web_view, "field 'mWebView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    HomeH5MessageActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
