/*
 * Binds open-class history entries to rows, each showing a rounded-corner image, the class name
 * and its class time name. A tap anywhere on a row is passed to the OpenClassHistoryClickListener
 * given to setOpenClassHistoryClickListener, together with that row's bean.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaza.lib.util.GlideUtils;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.OpenClassHistoryBean;

public class MineOpenClassHistoryAdapter extends ListBaseAdapter<OpenClassHistoryBean> {
    private OpenClassHistoryClickListener openClassHistoryClickListener;

    public MineOpenClassHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mine_open_class_history;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        OpenClassHistoryBean openClassHistoryBean = mDataList.get(position);
        ImageView photoImg = holder.getView(R.id.item_mine_open_class_history_photo_img);
        TextView nameTv = holder.getView(R.id.item_mine_open_class_history_name_tv);
        TextView remarkTv = holder.getView(R.id.item_mine_open_class_history_remark_tv);

        // The image, name and remark are each written only when non-empty, so an empty field
        // leaves that view's existing content unchanged. The value 10 is passed as GlideUtils'
        // rounding argument.
        if (!TextUtils.isEmpty(openClassHistoryBean.getImg())) {
            GlideUtils.showRoundedCornersImageView(mContext, openClassHistoryBean.getImg(), photoImg, 10);
        }
        if (!TextUtils.isEmpty(openClassHistoryBean.getName())) {
            nameTv.setText(openClassHistoryBean.getName());
        }
        if (!TextUtils.isEmpty(openClassHistoryBean.getClassTimeName())) {
            remarkTv.setText(openClassHistoryBean.getClassTimeName());
        }
        // The handler is replaced on every bind and captures this row's bean, so the callback
        // receives the entry currently displayed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openClassHistoryClickListener.openClassHistoryOnClick(openClassHistoryBean);
            }
        });

    }

    public interface OpenClassHistoryClickListener {
        void openClassHistoryOnClick(OpenClassHistoryBean item);
    }

    /**
     * Must be set before rows are tapped, because the row click handler calls it without a check.
     */
    public void setOpenClassHistoryClickListener(OpenClassHistoryClickListener openClassHistoryClickListener) {
        this.openClassHistoryClickListener = openClassHistoryClickListener;
    }

}
