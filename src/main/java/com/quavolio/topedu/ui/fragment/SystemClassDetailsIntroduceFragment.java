/*
 * Shows a course's introduction as a web page inside a nested-scroll WebView. newInstance stores
 * the id in the arguments, and initData reads it back and hides the title bar. initView then sets
 * up the WebView and, when the id is non-empty, requests the course detail. On success the
 * detail's pcDetailIconInfo value is loaded as a URL. An empty value shows the no-data layout
 * instead.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norlaza.lib.base.BaseFragment;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.bean.SystemClassDetailsIntroduceBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.widget.NestedScrollWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统集课详情 课程介绍Fragment
 */
public class SystemClassDetailsIntroduceFragment extends BaseFragment {

    /**
     * Argument key used by both newInstance and initData; it is a separate field from the
     * class-list fragment's key of the same text.
     */
    private static String FRAGMENT_ID = "FRAGMENT_ID";

    @BindView(R.id.webView)
    NestedScrollWebView webView;

    @BindView(R.id.system_class_details_introduce_no_data_ll)
    LinearLayout noDataLl;

    /**
     * Filled only from the arguments in initData; initView queries only when it is non-empty.
     */
    private String commodityId;


    public static SystemClassDetailsIntroduceFragment newInstance(String commodityId) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_ID, commodityId);
        SystemClassDetailsIntroduceFragment fragment = new SystemClassDetailsIntroduceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_system_class_details_introduce, container, false);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            commodityId = arguments.getString(FRAGMENT_ID);
        }
        mRootView.hideTitleBar();
    }


    /**
     * 配置webview
     */
    private void initWebViewSettings() {
        // Enables JavaScript, DOM storage, database and app cache, and allows zooming, so the
        // loaded page can run scripts and keep local data.
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        // Pinch zoom stays available through the built-in controls, but their on-screen buttons
        // are hidden.
        webSetting.setDisplayZoomControls(false);
        webSetting.setDatabaseEnabled(true);
        webSetting.setSaveFormData(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheEnabled(true);
        // Wide viewport plus overview mode scale the page to fit the screen width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);
        // Scrollbars are drawn over the content and fade out; over-scroll glow is turned off for
        // the nested scrolling container.
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        initWebViewSettings();
        // WebView settings are applied before any page can be loaded, so the first load already
        // uses them.
        if (!TextUtils.isEmpty(commodityId)) queryCommodityDetail(commodityId);
    }


    /**
     * Unlike the class-list query, this request shows no loading dialog.
     */
    private void queryCommodityDetail(String commodityId) {
        Map<String, String> map = new HashMap<>();
        map.put("commodityId", commodityId);
        map.put("companyId", "6149");
        Http.post(Http.createService(Api.class).queryCommodityDetail(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<SystemClassDetailsIntroduceBean>>() {
                    @Override
                    public void onResponse(BaseResponse<SystemClassDetailsIntroduceBean> response) {
                        // A flag other than 1 leaves both views in their layout state.
                        if (response.flag == 1) {
                            String pcDetailIconInfo = response.data.getPcDetailIconInfo();
                            if (!TextUtils.isEmpty(pcDetailIconInfo)) {
                                noDataLl.setVisibility(View.GONE);
                                webView.setVisibility(View.VISIBLE);
                                // The detail text is used directly as the URL to load.
                                webView.loadUrl(pcDetailIconInfo);
                            } else {
                                noDataLl.setVisibility(View.VISIBLE);
                                webView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        // Only delegates to DefaultObservers, so failures get its default handling
                        // and the views are left unchanged.
                        return super.onFailure(isNetWorkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
