/*
 * Shows one system message. startActivity puts the SystemMessageBean into the Intent as a
 * Serializable under "item", and initView reads it back and fills the title, time and content
 * views.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.util.DateUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.SystemMessageBean;

/**
 * 消息详情: the system message tapped in MineSystemMessageActivity, its title, date and content
 * (the content's HTML shown as formatted text).
 */
public class MineMessageDetailsActivity extends BaseActivity {

    public static void startActivity(Context context, SystemMessageBean item) {
        Intent intent = new Intent(context, MineMessageDetailsActivity.class);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mine_message_details;
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.showTitle(R.string.str_mine_message_details);
    }

    @Override
    public void initView() {
        super.initView();
        // The cast relies on startActivity having stored a SystemMessageBean under "item". Below,
        // a null content is turned into an empty string before HTML parsing. The time comes from
        // DateUtil with the pattern yyyy-MM-dd HH:mm, so 9:05 in the evening shows as 21:05.
        SystemMessageBean item = (SystemMessageBean) getIntent().getSerializableExtra("item");
        ((TextView) findViewById(R.id.mine_message_details_title_tv)).setText(item.getTitle());
        ((TextView) findViewById(R.id.mine_message_details_time_tv))
                .setText(DateUtil.isNowaaa(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        ((TextView) findViewById(R.id.mine_message_details_content_tv))
                .setText(Html.fromHtml(item.getContent() == null ? "" : item.getContent()));
    }
}
