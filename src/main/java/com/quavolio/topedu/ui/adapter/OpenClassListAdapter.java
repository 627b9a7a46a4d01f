/*
 * Lists public classes grouped by day. Type 0 rows are date headings and type 1 rows are class
 * cards under them. Each card shows the teacher image, name, time range and booking count.
 * PlayTypeUtil.openGetType compares the stored time with the class schedule to choose between the
 * live, bookable and replay displays. A tap hands the bean, its position and that status code to
 * the listener the host sets.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaza.lib.util.DateUtil;
import com.norlaza.lib.util.GlideUtils;
import com.norlaza.lib.widget.CircleImageView;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.MoreOpenClassBean;
import com.quavolio.topedu.ui.adapter.interfaces.MultipleItem;
import com.quavolio.topedu.util.PlayTypeUtil;

/**
 * @Description: 精彩公开课列表
 */

public class OpenClassListAdapter extends BaseMultiAdapter<MultipleItem> {

    private OpenClassListOnClickListener openClassOnClickListener;
    /**
     * Reference time for the status check. setTime does not refresh the list, so the new time
     * takes effect on the next bind.
     */
    public long time;

    public OpenClassListAdapter(Context context) {
        super(context);
        // These type codes must match getItemType of MoreOpenClassBean for headings and
        // PromotionClassListBean for cards, since onBindItemHolder casts to those classes.
        addItemType(0, R.layout.item_open_class_list_text);
        addItemType(1, R.layout.item_open_class_list_list);
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MultipleItem multipleItem = getDataList().get(position);
        // Any other type code binds nothing.
        switch (multipleItem.getItemType()) {
            case 0:
                MoreOpenClassBean moreOpenClassBean0 = (MoreOpenClassBean) multipleItem;
                bindTextItem(holder, moreOpenClassBean0);
                break;
            case 1:
                MoreOpenClassBean.PromotionClassListBean promotionClassListBean = (MoreOpenClassBean.PromotionClassListBean) multipleItem;
                bindListItem(holder, promotionClassListBean, position);
                break;
        }
    }

    //绑定时间
    private void bindTextItem(SuperViewHolder holder, MoreOpenClassBean data) {
        TextView timeTv = holder.getView(R.id.item_open_class_list_text_time_tv);
        if (!TextUtils.isEmpty(data.getScheduleDay())) {
            // Only the date is shown, formatted with year, month and day.
            String datetime = DateUtil.getTimeFromFromat(data.getScheduleDay(), "yyyy年MM月dd日");
            timeTv.setText(datetime);
        }
    }

    //绑定数据
    private void bindListItem(SuperViewHolder holder, final MoreOpenClassBean.PromotionClassListBean data, final int position) {
        CircleImageView imgCircleImgView = holder.getView(R.id.item_open_class_list_list_img);
        TextView nameTv = holder.getView(R.id.item_open_class_list_list_name_tv);
        TextView teacherTv = holder.getView(R.id.item_open_class_list_list_resource_teacher_name_tv);
        TextView timeTv = holder.getView(R.id.item_open_class_list_list_time_tv);
        LinearLayout liveLl = holder.getView(R.id.item_open_class_list_list_live_ll);
        TextView appointmentTv = holder.getView(R.id.item_open_class_list_list_appointment_tv);
        TextView appointmentNumTv = holder.getView(R.id.item_open_class_list_list_appointment_num);
        String portraitSmall = data.getImage();
        GlideUtils.showTeacherImage(mContext, portraitSmall, imgCircleImgView);
        String name = data.getName();
        if (!TextUtils.isEmpty(name)) {
            nameTv.setText(name);
        }
        if (!TextUtils.isEmpty(data.getResourceTeacherName())) {
            teacherTv.setText(data.getResourceTeacherName());
        }
        if (!TextUtils.isEmpty(data.getStartTime()) && !TextUtils.isEmpty(data.getEndTime())) {
            // Joined as "start-end", and shown only when both ends are present.
            String timeOpenClass = data.getStartTime() + "-" + data.getEndTime();
            timeTv.setText(timeOpenClass);
        }
        // Zero counts are shown too, so a class with no bookings reads "0预约". Only negative values
        // are skipped.
        if (data.getAppointmentNum() >= 0) {
            appointmentNumTv.setText(String.valueOf(data.getAppointmentNum()) + "预约");
        }
        final int flag = PlayTypeUtil.openGetType(time, data.getStartTime(), data.getEndTime(), data.getScheduleDay());
        // Codes follow the branch comments: 2 live, 1 bookable, 3 ended with replay. Other codes
        // leave both views as the recycled row had them.
        if (flag == 2) {    //直播
            liveLl.setVisibility(View.VISIBLE);
            appointmentTv.setVisibility(View.GONE);
        } else if (flag == 1) {   //预约
            liveLl.setVisibility(View.GONE);
            appointmentTv.setVisibility(View.VISIBLE);
            // Both booking states use the same colour and background and differ only in their
            // label.
            if (data.isIsappointment()) {
                appointmentTv.setText("已预约");
                appointmentTv.setBackgroundResource(R.drawable.shape_appointment_bg);
                appointmentTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_3296FA));
            } else {
                appointmentTv.setText("预约");
                appointmentTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_3296FA));
                appointmentTv.setBackgroundResource(R.drawable.shape_appointment_bg);
            }
            // The count is recoloured in the bookable and ended branches to match the button. The
            // live branch leaves its colour unchanged.
            appointmentNumTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_3296FA));
        } else if (flag == 3) {  //直播结束
            appointmentTv.setVisibility(View.VISIBLE);
            liveLl.setVisibility(View.GONE);
            appointmentTv.setText("回放");
            appointmentTv.setBackgroundResource(R.drawable.shape_play_back_bg);
            appointmentTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            appointmentNumTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }
        // The flag is captured at bind time so the listener can act on the status the user saw.
        // The listener must be set before the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openClassOnClickListener.openClassOnClick(data, position, flag);
            }
        });
    }

    public void setOpenClassOnClickListener(OpenClassListOnClickListener openClassOnClickListener) {
        this.openClassOnClickListener = openClassOnClickListener;
    }

    public interface OpenClassListOnClickListener {
        void openClassOnClick(MoreOpenClassBean.PromotionClassListBean data, int position, int flag);

        void appointmentClassOnClick(MoreOpenClassBean.PromotionClassListBean data, int position);
    }
}
