/*
 * Binds the activity's mWebView field to the news_more_web_view view, looked up in the window's
 * decor view by default or in a given source view. Calling unbind clears both that field and the
 * stored target, and a second unbind throws IllegalStateException.
 */
package com.quavolio.topedu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaza.lib.widget.webview.CustomWebView;
import com.quavolio.topedu.R;

public class NewsMoreActivity_ViewBinding implements Unbinder {
  private NewsMoreActivity target;

  @UiThread
  public NewsMoreActivity_ViewBinding(NewsMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsMoreActivity_ViewBinding(NewsMoreActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.news_more_web_view, "field 'mWebView'", CustomWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
