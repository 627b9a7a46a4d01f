/*
 * Fills a list of upcoming and current live classes. Each card shows the teacher image, name,
 * class title, date and time range, and one of four status panels. setData replaces the list and
 * refreshes it. setTime stores the reference moment that PlayTypeUtil compares with each class's
 * schedule to pick the status. The chosen status code goes to the click listener together with the
 * bean and its position. Cards are sized to three quarters of the screen width.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaza.lib.util.DateUtil;
import com.norlaza.lib.util.GlideUtils;
import com.norlaza.lib.util.Utils;
import com.norlaza.lib.widget.CircleImageView;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.MyClassTopLiveBean;
import com.quavolio.topedu.util.PlayTypeUtil;

import java.util.List;

/**
 * @Description: 首页-我的课程-直播适配器
 */

public class MyClassTopLiveAdapter extends RecyclerView.Adapter<MyClassTopLiveAdapter.MyClassTopLiveViewHolder> {


    /**
     * Taken from the parent in onCreateViewHolder. Binding uses it for sizing and image loading,
     * which works because RecyclerView creates a holder before it binds one.
     */
    private Context context;
    private List<MyClassTopLiveBean> myClassTopLiveBeanList;
    /**
     * Reference time passed to PlayTypeUtil for each card. setTime does not refresh the list, so
     * it should be called before setData, or be followed by a refresh, for the cards to reflect
     * it.
     */
    private long time;
    private MyClassTopLiveOnClickListener myClassTopLiveOnClickListener;

    public void setTime(long time) {
        this.time = time;
    }


    /**
     * The list is kept by reference, not copied. getItemCount treats a null list as empty.
     */
    public void setData(List<MyClassTopLiveBean> myClassTopLiveBeanList) {
        this.myClassTopLiveBeanList = myClassTopLiveBeanList;
        notifyDataSetChanged();
    }

    @Override
    public MyClassTopLiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_class_top_live, parent, false);
        return new MyClassTopLiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyClassTopLiveViewHolder holder, final int position) {
        final MyClassTopLiveBean myClassTopLiveBean = myClassTopLiveBeanList.get(position);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Example: a 1080 px wide screen gives 270, so each card is 810 px wide, plus a 10 dp
        // margin.
        int width = Utils.getScreenWidth(context) / 4;
        int margin = Utils.dip2px(context, 10);
        layoutParams.width = width * 3;
        layoutParams.setMargins(margin, margin, 0, margin);
        // setMargins set the right margin to 0, and this later assignment overrides it, so all
        // four sides get the same margin.
        layoutParams.rightMargin = margin;
        holder.itemView.setLayoutParams(layoutParams);
        GlideUtils.showTeacherImage(context, myClassTopLiveBean.getImage(), holder.circleImageView);
        if (!TextUtils.isEmpty(myClassTopLiveBean.getName())) {
            holder.nameTv.setText(myClassTopLiveBean.getName());
        }
        if (!TextUtils.isEmpty(myClassTopLiveBean.getCourseModulDetailName())) {
            holder.titleTv.setText(myClassTopLiveBean.getCourseModulDetailName());
        }
        if (!TextUtils.isEmpty(myClassTopLiveBean.getScheduleDay()) && !TextUtils.isEmpty(myClassTopLiveBean.getStartTime())
                && !TextUtils.isEmpty(myClassTopLiveBean.getEndTime())) {
            // The schedule day is reformatted as month and day, then joined with the times as
            // "date/start-end". This is shown only when all three fields are non-empty.
            String datetime = DateUtil.getTimeFromFromat(myClassTopLiveBean.getScheduleDay(), "MM月dd日");
            String timer = datetime + "/" + myClassTopLiveBean.getStartTime() + "-" + myClassTopLiveBean.getEndTime();
            holder.timeTv.setText(timer);
        }
        // Status codes, as named in the holder's panel comments: 1 not started, 2 live, 3
        // playback, 4 ready for class. For these codes exactly one panel is made visible. Any
        // other code leaves the panels as the recycled view had them.
        final int flag = PlayTypeUtil.getType(time, myClassTopLiveBean.getStartTime(), myClassTopLiveBean.getEndTime(), myClassTopLiveBean.getScheduleDay());
        if (flag == 2) {
            holder.liveStateLl.setVisibility(View.VISIBLE);
            holder.noPlayRl.setVisibility(View.GONE);
            holder.playBackRl.setVisibility(View.GONE);
            holder.readyRl.setVisibility(View.GONE);
        } else if (flag == 1) {
            holder.noPlayRl.setVisibility(View.VISIBLE);
            holder.liveStateLl.setVisibility(View.GONE);
            holder.playBackRl.setVisibility(View.GONE);
            holder.readyRl.setVisibility(View.GONE);
        } else if (flag == 3) {
            holder.playBackRl.setVisibility(View.VISIBLE);
            holder.liveStateLl.setVisibility(View.GONE);
            holder.noPlayRl.setVisibility(View.GONE);
            holder.readyRl.setVisibility(View.GONE);
        } else if (flag==4){
            holder.playBackRl.setVisibility(View.GONE);
            holder.liveStateLl.setVisibility(View.GONE);
            holder.noPlayRl.setVisibility(View.GONE);
            holder.readyRl.setVisibility(View.VISIBLE);
        }
        // The final flag is captured so the listener learns which status the card showed when it
        // was tapped. The listener is called without a null check, so it must be set first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myClassTopLiveOnClickListener.myClassTopLiveOnClick(myClassTopLiveBean, position, flag);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myClassTopLiveBeanList != null ? myClassTopLiveBeanList.size() : 0;
    }

    /**
     * Looks up the card's views once per holder, so binding does not search the view tree again.
     */
    public class MyClassTopLiveViewHolder extends RecyclerView.ViewHolder {

        CircleImageView circleImageView;    //头像

        TextView nameTv;
        TextView titleTv;
        TextView timeTv;

        LinearLayout liveStateLl;  //直播中
        RelativeLayout noPlayRl;  //未开播
        RelativeLayout playBackRl;  //回播
        RelativeLayout readyRl; //准备上课

        public MyClassTopLiveViewHolder(View itemView) {
            super(itemView);
            circleImageView = (CircleImageView) itemView.findViewById(R.id.item_my_class_top_live_head_img);
            nameTv = (TextView) itemView.findViewById(R.id.item_my_class_top_live_name_tv);
            titleTv = (TextView) itemView.findViewById(R.id.item_my_class_top_live_title_tv);
            timeTv = (TextView) itemView.findViewById(R.id.item_my_class_top_live_time_tv);
            liveStateLl = (LinearLayout) itemView.findViewById(R.id.item_my_class_top_live_three_live_ll);
            noPlayRl = (RelativeLayout) itemView.findViewById(R.id.item_my_class_top_live_three_no_play_play_state_rl);
            playBackRl = (RelativeLayout) itemView.findViewById(R.id.item_my_class_top_live_play_back_rl);
            readyRl = (RelativeLayout) itemView.findViewById(R.id.item_my_class_top_live_ready_rl);
        }
    }

    public void setMyClassTopLiveOnClickListener(MyClassTopLiveOnClickListener myClassTopLiveOnClickListener) {
        this.myClassTopLiveOnClickListener = myClassTopLiveOnClickListener;
    }


    public interface MyClassTopLiveOnClickListener {
        void myClassTopLiveOnClick(MyClassTopLiveBean myClassTopLiveBean, int position, int falg);
    }
}
