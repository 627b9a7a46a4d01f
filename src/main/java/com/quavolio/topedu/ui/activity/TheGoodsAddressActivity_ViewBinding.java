/*
 * Looks up the CustomWebView with id the_goods_address_web_view in a source view, the window's
 * decor view by default, and stores it in TheGoodsAddressActivity's mWebView field. unbind nulls
 * that field and the target reference, and a second call throws IllegalStateException.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaza.lib.widget.webview.CustomWebView;
import com.quavolio.topedu.R;

public class TheGoodsAddressActivity_ViewBinding implements Unbinder {
  private TheGoodsAddressActivity target;

  public TheGoodsAddressActivity_ViewBinding(TheGoodsAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TheGoodsAddressActivity_ViewBinding(TheGoodsAddressActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.the_goods_address_web_view, "field 'mWebView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    TheGoodsAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
