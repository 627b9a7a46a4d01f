package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norlaza.lib.util.DateUtil;
import com.norlaza.lib.util.HtmlUtils;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.SystemMessageBean;

/**
 * System message rows, with read/unread styling and an optional selection checkbox used for batch
 * actions.
 */
public class MineSystemMessageAdapter extends ListBaseAdapter<SystemMessageBean> {

    private boolean isShow;
    private boolean isAllSelect;

    /**
     * Only stored here; the caller must refresh the list for visible rows to pick up the change.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Overrides each row's checkbox on every bind, so individual ticks are lost whenever a row is
     * rebound.
     */
    public void setAllSelect(boolean allSelect) {
        isAllSelect = allSelect;
    }

    public MineSystemMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mine_system_message;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final SystemMessageBean systemMessageBean = mDataList.get(position);

        TextView titleTV = holder.getView(R.id.item_system_message_title_tv);
        TextView contentTV = holder.getView(R.id.item_system_message_content_tv);
        TextView timeTV = holder.getView(R.id.item_system_message_time_tv);
        TextView readTV = holder.getView(R.id.item_system_message_read_tv);
        CheckBox checkBox = holder.getView(R.id.item_system_message_cb);

        String title = systemMessageBean.getTitle();
        String content = systemMessageBean.getContent();
        long time = systemMessageBean.getCreateTime();

        // getStatusCode() must be non-null and carry an item code, otherwise binding throws; any
        // code other than the read one counts as unread.
        String statusCode = systemMessageBean.getStatusCode().getItemCode();
        if (statusCode.equals("NOTIFICATION_DETAIL_READ")) {
            //已读
            titleTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            contentTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            timeTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            readTV.setVisibility(View.GONE);
        } else {
            //未读
            titleTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            contentTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            timeTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            readTV.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(title)) {
            titleTV.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            // HTML tags are stripped so markup in the message body shows as plain text.
            contentTV.setText(HtmlUtils.delHTMLTag(content));
        }
        if (time > 0) {
            // Only a positive timestamp is formatted; zero leaves the time view unchanged.
            timeTV.setText(DateUtil.isNowaaa(time, "yyyy-MM-dd"));
        }

        if (isShow) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's layout width stable when edit mode
            // toggles.
            checkBox.setVisibility(View.INVISIBLE);
        }

        if (isAllSelect) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // The listener is set after setChecked above, so that programmatic check does not reach
        // the bean; only user taps update the bean's check flag.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    systemMessageBean.setCheck(true);
                } else {
                    systemMessageBean.setCheck(false);
                }

            }
        });

        // Recolours the row as read right away, before the caller records it; readOnClickListener
        // must be set first or a tap throws.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                contentTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                timeTV.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                readTV.setVisibility(View.GONE);
                readOnClickListener.readOnClick(systemMessageBean, position);
            }
        });
    }

    private ReadOnClickListener readOnClickListener;

    public void setReadOnClickListener(ReadOnClickListener readOnClickListener) {
        this.readOnClickListener = readOnClickListener;
    }

    public interface ReadOnClickListener {
        void readOnClick(SystemMessageBean systemMessageBean, int position);
    }

}
