/*
 * Shows a web page in a CustomWebView. initData takes the URL from the "url" extra, setData loads
 * it, and the client set in setListener copies each finished page's title into the header. Both
 * the header's back image and the hardware back key try the page history first and leave only when
 * it cannot step back. The lifecycle methods forward resume, pause and destroy to the web view.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.widget.webview.CustomWebView;
import com.quavolio.topedu.R;

/**
 * The customer-service chat page: loads the chat URL its caller hands over and shows the page's
 * title; back steps through the page history first.
 */
public class HomeH5MessageActivity extends BaseActivity {

    @BindView(R.id.home_h5_message_web_view)
    CustomWebView mWebView;

    /**
     * url is set in initData and must be in place before setData loads it.
     */
    String url;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, HomeH5MessageActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        url = getIntent().getStringExtra("url");
        mRootView.hideBackTxt();
        mRootView.hideLine();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_home_h5_message;
    }

    @Override
    public void setListener() {
        super.setListener();
        mRootView.showBackImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result from goBack is taken to mean no page is left to return to, so the
                // screen closes.
                if (!mWebView.goBack()) {
                    finish();
                }
            }
        });
        mWebView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page without a title leaves the previous header text in place.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    mRootView.showTitle(view.getTitle());
                }
            }
        });
    }

    @Override
    public void setData() {
        super.setData();
        mWebView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, while the activity is still intact.
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the web view stepped back. Otherwise it falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.goBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
