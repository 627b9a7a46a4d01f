/*
 * Binds each live-calendar entry to a row showing the course title, the time range and the lesson
 * name, and shows one of four bottom panels (live, ended, playback or preparation) based on a
 * state code. PlayTypeUtil.getType computes that code from four inputs: the reference time stored
 * by setTime, the entry's start and end strings, and its schedule day formatted as "yyyy-MM-dd
 * HH:mm". Taps on the panels and PDF areas are passed, together with the bound entry, to the
 * PlayOnClickListener given to setOnClickListener. Call setTime before rows are bound, because
 * rows bound earlier use the default value 0.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.LiveCalendarBean;
import com.quavolio.topedu.util.PlayTypeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LiveCalendarAdapter extends ListBaseAdapter<LiveCalendarBean> {
    /**
     * Reference timestamp passed as the first argument to PlayTypeUtil.getType for every row. It
     * stays 0 until setTime is called.
     */
    private long time;
    private PlayOnClickListener onClickListener;

    public LiveCalendarAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the value. Rows already on screen keep their panel until they are bound again.
     */
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_calendar;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        LiveCalendarBean liveCalendarBean = mDataList.get(position);
        TextView nameTv = holder.getView(R.id.item_live_calendar_name_tv);
        TextView timeTv = holder.getView(R.id.item_live_calendar_time_tv);
        TextView saleCommodityNameTv = holder.getView(R.id.item_live_calendar_sale_commodity_name_tv);

        LinearLayout bottomLiveLl = holder.getView(R.id.item_live_calendar_bottom_live_ll);
        RelativeLayout noPlayPlayStateRl = holder.getView(R.id.item_live_calendar_no_play_play_state_rl);
        LinearLayout bottomPlayBackLl = holder.getView(R.id.item_live_calendar_bottom_play_back_ll);
        RelativeLayout pdfRl = holder.getView(R.id.item_live_calendar_pdf_rl);
        RelativeLayout playBackPdfRl = holder.getView(R.id.item_live_calendar_play_back_pdf_rl);
        LinearLayout bottomReadyLl = holder.getView(R.id.item_live_calendar_bottom_ready_ll);
        RelativeLayout bottomReadyPdfRl = holder.getView(R.id.item_live_calendar_bottom_ready_pdf_rl);
        String name = liveCalendarBean.getName();
        String startTime = liveCalendarBean.getStartTime();
        String endTime = liveCalendarBean.getEndTime();
        String saleCommodityName = liveCalendarBean.getSaleCommodityName();
        String courseModuleClassBlockName = liveCalendarBean.getCourseModuleClassBlockName();

        // The title is written only when both parts are present, e.g. "Math" and "Unit 3" give
        // "Math-Unit 3". Otherwise nothing is written and the view keeps its existing text.
        if (!TextUtils.isEmpty(saleCommodityName) && !TextUtils.isEmpty(courseModuleClassBlockName)) {
            nameTv.setText(saleCommodityName + "-" + courseModuleClassBlockName);
        }
        if (!TextUtils.isEmpty(name)) {
            saleCommodityNameTv.setText(name);
        }
        // Start and end are joined exactly as given, e.g. "19:00" and "21:00" become
        // "19:00-21:00".
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            timeTv.setText(startTime + "-" + endTime);
        }

        // The schedule day is read as epoch milliseconds and formatted with the device's default
        // locale and time zone. The resulting date-time string is the fourth argument to getType.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        String time2= format.format(new Date(liveCalendarBean.getScheduleDay()));
        String all = time2;
        // The start and end strings are read from the bean again here. The returned code alone
        // decides which bottom panel is visible.
        int type = PlayTypeUtil.getType(time,liveCalendarBean.getStartTime(),liveCalendarBean.getEndTime(),all);
        //playType ：1结束  2直播 3回放   4课前准备
        if (type == 2) {//直播  bottom_live_ll
            bottomLiveLl.setVisibility(View.VISIBLE);
            noPlayPlayStateRl.setVisibility(View.GONE);
            bottomReadyLl.setVisibility(View.GONE);
            bottomPlayBackLl.setVisibility(View.GONE);
        } else if (type == 1) {//结束   no_play_play_state_rl
            bottomLiveLl.setVisibility(View.GONE);
            bottomPlayBackLl.setVisibility(View.GONE);
            noPlayPlayStateRl.setVisibility(View.VISIBLE);
            bottomReadyLl.setVisibility(View.GONE);
        } else if (type == 3) {//回放    bottom_play_back_ll
            bottomLiveLl.setVisibility(View.GONE);
            noPlayPlayStateRl.setVisibility(View.GONE);
            bottomPlayBackLl.setVisibility(View.VISIBLE);
            bottomReadyLl.setVisibility(View.GONE);
        } else if(type == 4){
            bottomReadyLl.setVisibility(View.VISIBLE);
            bottomLiveLl.setVisibility(View.GONE);
            noPlayPlayStateRl.setVisibility(View.GONE);
            bottomPlayBackLl.setVisibility(View.GONE);
        }

        // Listeners are set on every bind, including on hidden panels, and replace any set for an
        // earlier item. Each one captures this row's bean, so a tap reports the entry currently
        // shown.
        bottomLiveLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.liveOnclick(liveCalendarBean);
            }
        });

        bottomPlayBackLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.playBackOnclick(liveCalendarBean);
            }
        });

        pdfRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.livePdfBackOnClick(liveCalendarBean);
            }
        });

        playBackPdfRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.playBackPdfBackOnClick(liveCalendarBean);
            }
        });
        // The preparation panel calls liveOnclick, so taps on the preparation panel and on the
        // live panel reach the same callback.
        bottomReadyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.liveOnclick(liveCalendarBean);
            }
        });
        bottomReadyPdfRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.readyPdfBackOnClick(liveCalendarBean);
            }
        });

    }


    /**
     * Callbacks for each tappable area of a row. Every method receives the bean bound to that row.
     */
    public interface PlayOnClickListener {
        void liveOnclick(LiveCalendarBean item);

        void playBackOnclick(LiveCalendarBean item);

        void livePdfBackOnClick(LiveCalendarBean item);

        void playBackPdfBackOnClick(LiveCalendarBean item);

        void readyPdfBackOnClick(LiveCalendarBean item);

    }

    /**
     * Must be set before the user can tap a row, because every click handler calls this listener
     * directly.
     */
    public void setOnClickListener(PlayOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
