package com.quavolio.topedu.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * @Description: 嵌套滑动的WebView：参与嵌套滑动，页面能在可滑动的父布局中滑动
 */
public class NestedScrollWebView extends WebView {

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setNestedScrollingEnabled(this, true);
    }
}
