/*
 * Lays out open-class entries as cards two thirds of the screen wide in R.layout.item_open_class,
 * showing a teacher image, name, class-time name, a schedule line and a state badge. The badge
 * comes from PlayTypeUtil.openGetType, which gets the reference time set through setTime and the
 * entry's day, start and end. The same play type goes to the OpenClassOnClickListener when a row
 * is tapped. setTime, setData and the listener setter are plain setters that callers use before
 * binding, and getItemCount returns 0 while no list is set.
 */
package com.quavolio.topedu.ui.adapter.index.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaza.lib.util.DateUtil;
import com.norlaza.lib.util.GlideUtils;
import com.norlaza.lib.util.Utils;
import com.norlaza.lib.widget.CircleImageView;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.IndexOpenClassBean;
import com.quavolio.topedu.util.PlayTypeUtil;

import java.util.List;

public class OpenClassAdapter extends RecyclerView.Adapter<OpenClassAdapter.OpenClassViewHolder> {

    private List<IndexOpenClassBean> openClassList;
    private Context context;
    private OpenClassOnClickListener openClassOnClickListener;
    /**
     * Reference time passed to PlayTypeUtil.openGetType for every row; it holds whatever setTime
     * last stored, or 0 if setTime was never called.
     */
    private long time;

    public void setTime(long time) {
        this.time = time;
    }

    public void setData(List<IndexOpenClassBean> openClassList) {
        this.openClassList = openClassList;
    }

    @Override
    public OpenClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for use during binding, which needs it for the screen width, dp conversion,
        // colours and image loading.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_open_class, parent, false);
        return new OpenClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OpenClassViewHolder holder, final int position) {
        final IndexOpenClassBean indexOpenClassBean = openClassList.get(position);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //获得屏幕的宽度
        int screenWidth = Utils.getScreenWidth(context) / 3;
        int marginWidth = Utils.dip2px(context, 10);
        params.width = screenWidth * 2;
        // setMargins leaves the right margin at 0 and the next line sets it, so every card ends up
        // with the same 10dp margin on all four sides.
        params.setMargins(marginWidth, marginWidth, 0, marginWidth);
        params.rightMargin = marginWidth;
        holder.itemView.setLayoutParams(params);

        GlideUtils.showTeacherImage(context, indexOpenClassBean.getImage(), holder.circleImageView);

        if (!TextUtils.isEmpty(indexOpenClassBean.getName()))
            holder.nameTv.setText(indexOpenClassBean.getName());
        if (!TextUtils.isEmpty(indexOpenClassBean.getClassTimeName()))
            holder.titleTv.setText(indexOpenClassBean.getClassTimeName());

            // This block runs for every row, not only when a class-time name exists; it needs all
            // three of day, start and end, and writes the day reformatted by DateUtil with the
            // given pattern, followed by " / start-end".
            if (!TextUtils.isEmpty(indexOpenClassBean.getScheduleDay())
                    && !TextUtils.isEmpty(indexOpenClassBean.getStartTime())
                    && !TextUtils.isEmpty(indexOpenClassBean.getEndTime())) {
                holder.timeTv.setText(DateUtil.getTimeFromFromat(indexOpenClassBean.getScheduleDay(), "MM月dd日") + " / " + indexOpenClassBean.getStartTime() + "-" + indexOpenClassBean.getEndTime());
            }

        // The click listener captures this value, so a tap reports the play type computed at bind
        // time even if the reference time has changed since.
        final int playType = PlayTypeUtil.openGetType(time, indexOpenClassBean.getStartTime(), indexOpenClassBean.getEndTime(), indexOpenClassBean.getScheduleDay());
        // Types 2, 1 and 3 each set their own background, text colour and label; type 1 picks one
        // of two labels from isIsappointment, and any other value leaves the badge as it was.
        if (playType == 2) {
            holder.stateTv.setText("直播中");
            holder.stateTv.setBackgroundResource(R.drawable.shape_home_open_class_red_bg);
            holder.stateTv.setTextColor(ContextCompat.getColor(context, R.color.color_FF0000));
        } else if (playType == 1) {
            holder.stateTv.setBackgroundResource(R.drawable.shape_appointment_bg);
            holder.stateTv.setTextColor(ContextCompat.getColor(context, R.color.color_3296FA));
            if (indexOpenClassBean.isIsappointment()) {
                holder.stateTv.setText("已预约");
            } else {
                holder.stateTv.setText("预约");
            }
        } else if (playType==3){
            holder.stateTv.setBackgroundResource(R.drawable.shape_play_back_bg);
            holder.stateTv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            holder.stateTv.setText("回放");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openClassOnClickListener.openClassOnClick(indexOpenClassBean, position, playType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return openClassList != null ? openClassList.size() : 0;
    }

    public void setOpenClassOnClickListener(OpenClassOnClickListener openClassOnClickListener) {
        this.openClassOnClickListener = openClassOnClickListener;
    }

    public interface OpenClassOnClickListener {
        void openClassOnClick(IndexOpenClassBean openClassBean, int position,int playType);
    }

    public class OpenClassViewHolder extends RecyclerView.ViewHolder {

        CircleImageView circleImageView;

        TextView nameTv;

        TextView titleTv;

        TextView timeTv;

        TextView stateTv;

        public OpenClassViewHolder(View view) {
            super(view);

            circleImageView = view.findViewById(R.id.item_open_class_head_img);
            nameTv = view.findViewById(R.id.item_open_class_name_tv);
            titleTv = view.findViewById(R.id.item_open_class_title_tv);
            timeTv = view.findViewById(R.id.item_open_class_time_tv);
            stateTv = view.findViewById(R.id.item_open_class_state_tv);
        }
    }
}
