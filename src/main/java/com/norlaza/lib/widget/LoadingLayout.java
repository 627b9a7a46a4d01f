/*
 * Full-page loading overlay built in code: an indeterminate spinner above a line of text, on an
 * opaque background colour. Callers show and hide it with startLoading and stopLoading.
 */
package com.norlaza.lib.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlaza.lib.R;

/**
 * 整页加载中：转圈加文字，盖住内容并拦下点击
 */
public class LoadingLayout extends LinearLayout {

    private ProgressBar progressBar;
    private TextView loadingTv;

    public LoadingLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Being clickable makes the layout consume touches, so views under it get no clicks while
        // it is shown.
        setClickable(true);
        setBackgroundColor(getResources().getColor(R.color.bg_color));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        loadingTv = new TextView(context);
        loadingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loadingTv.setTextColor(getResources().getColor(R.color.color_666666));
        addView(loadingTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLoadingText(String text) {
        loadingTv.setText(text);
    }

    public void startLoading() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        progressBar.setVisibility(View.GONE);
        // Hides the spinner and then the whole layout; startLoading shows both again, and the text
        // set by setLoadingText is kept between uses.
        setVisibility(View.GONE);
    }
}
