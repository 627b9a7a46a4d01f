/*
 * Binds the user's classes to rows with a rounded cover image, the class name and an end-of-term
 * line, and reports row taps through MyClassItemOnClickListener. The caller registers the listener
 * with setItemOnClickListener. Each bound row's click handler then passes back the bean and the
 * position the row was bound at.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlaza.lib.util.GlideUtils;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.MyClassBean;

public class MyClassAdapter extends ListBaseAdapter<MyClassBean> {

    public MyClassAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_class;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final MyClassBean myClassBean = mDataList.get(position);

        ImageView photoIV = holder.getView(R.id.item_my_class_photo_img);
        TextView commodityNameTV = holder.getView(R.id.item_my_class_commodity_name_tv);
        TextView endTimeTV = holder.getView(R.id.item_my_class_end_time_tv);
        ProgressBar pb = holder.getView(R.id.item_my_class_commodity_percent_pb);
        TextView tv = holder.getView(R.id.item_my_class_commodity_percent_tv);

        String image = myClassBean.getImage();
        String commodityName = myClassBean.getCommodityName();
        String endTime = myClassBean.getEndTime();
        myClassBean.getAlreadyClass();

        // The image is loaded with a corner radius of 20 even when the URL is empty, unlike the
        // text fields below, which are skipped when empty.
        GlideUtils.showRoundedCornersImageView(mContext, image, photoIV, 20);
        if (!TextUtils.isEmpty(commodityName)) {
            commodityNameTV.setText(commodityName);
        }
        if (!TextUtils.isEmpty(endTime)) {
            // The end time is placed between the two label parts, so X becomes 本期直播课X结课.
            endTimeTV.setText("本期直播课" + endTime + "结课");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time with no null check, so
                // setItemOnClickListener must be called before any row can be tapped.
                itemOnClickListener.itemOnClick(myClassBean, position);
            }
        });
    }

    private MyClassItemOnClickListener itemOnClickListener;

    public void setItemOnClickListener(MyClassItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public interface MyClassItemOnClickListener {
        void itemOnClick(MyClassBean myClassBean, int position);
    }
}
