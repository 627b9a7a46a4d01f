/*
 * Shows a caller-supplied web page in a CustomWebView under the caller's title and loads it on the
 * first resume. The header back image and the hardware back key both step back through the web
 * view's history first, and they leave the screen only when goBack returns false. When each page
 * finishes loading, the title changes to a fixed details label if the URL contains the
 * info-details base URL, and back to the passed name if it does not. The activity's pause, resume
 * and destroy calls are passed on to the web view.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.widget.webview.CustomWebView;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.UrlConfig;

public class NewsMoreActivity extends BaseActivity {

    @BindView(R.id.news_more_web_view)
    CustomWebView mWebView;

    private String url;
    private String name;
    private boolean urlLoaded;

    /**
     * Puts the title and address under the keys "name" and "url", which getIntentData reads back.
     * Null values are passed through and are not checked.
     */
    public static void startActivity(Context context, String name, String url) {
        Intent intent = new Intent(context, NewsMoreActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        name = intent.getStringExtra("name");
    }

    @Override
    public void initData() {
        super.initData();
        getIntentData();
        mRootView.hideBackTxt();
        mRootView.hideLine();
        // The name has to be read by getIntentData before this call, or the initial title would be
        // null.
        mRootView.showTitle(name);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_news_more;
    }

    @Override
    public void setData() {
        super.setData();
    }

    @Override
    public void setListener() {
        super.setListener();

        mRootView.showBackImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When goBack returns false there is no history left in the web view, so the
                // header back image closes the screen.
                if (!mWebView.goBack()) {
                    finish();
                }
            }
        });

        mWebView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This check runs after every finished page. Moving from a list page into a
                // details page and back again therefore switches the title each time.
                if (url.contains(UrlConfig.getInfoDetailsBaseUrl())) {
                    mRootView.showTitle("资讯详情");
                } else {
                    mRootView.showTitle(name);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The URL is loaded on the first resume only, so returning from another screen keeps the
        // current page and in-page navigation.
        if (!urlLoaded) {
            urlLoaded = true;
            mWebView.loadUrl(url);
        }
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown.
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open while the web view
        // still has history. Any other key, or a failed goBack, falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if(mWebView.goBack()){
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
