/*
 * Builds in code a centred block holding a single TextView and picks its text from a Status value.
 * No click handling is set here, and visibility is left to the caller.
 */
package com.norlaza.lib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaza.lib.R;

/**
 * 加载出错 / 无网络 / 无数据 的提示，整块可点击重新加载
 */
public class LoadErrorView extends LinearLayout {

    public enum Status {
        ERROR, NO_NETWORK, NO_DATA, SUCCESS
    }

    /**
     * The only child; setStatus changes just its text.
     */
    private TextView tipsTv;

    public LoadErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tipsTv = new TextView(context);
        tipsTv.setGravity(Gravity.CENTER);
        tipsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tipsTv.setTextColor(getResources().getColor(R.color.color_999999));
        // 20 dp converted to pixels by screen density.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        tipsTv.setPadding(padding, padding, padding, padding);
        addView(tipsTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setStatus(Status status) {
        setStatus(status, null);
    }

    /**
     * tips replaces the status's default text when not empty.
     */
    public void setStatus(Status status, String tips) {
        String text;
        switch (status) {
            case NO_NETWORK:
                text = "网络不给力，点击屏幕重试";
                break;
            case NO_DATA:
                text = "暂无数据";
                break;
            case SUCCESS:
                text = "加载成功";
                break;
            case ERROR:
            // ERROR falls through to default and shares the failure text.
            default:
                text = "加载失败，点击屏幕重试";
                break;
        }
        // TextUtils.isEmpty treats null and "" alike, so setStatus(status) always shows the
        // default text.
        tipsTv.setText(TextUtils.isEmpty(tips) ? text : tips);
    }
}
