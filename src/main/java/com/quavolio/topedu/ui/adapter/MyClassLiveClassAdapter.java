/*
 * Shows a three-level expandable course tree. Module rows and class-block rows toggle their
 * children through the base adapter's expand and collapse, and lesson rows show a schedule and one
 * of four state panels. For each lesson, PlayTypeUtil.getType compares the time set through
 * setTime with the lesson's schedule day, start time and end time. The resulting flag picks which
 * panel is visible. Taps on a lesson row or its courseware views go to the CourseOnClickListener
 * with that flag, so the caller must set the time before rows are bound and the listener before
 * they are tapped.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaza.lib.util.ClickUtils;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.MyClassLiveClassBean;
import com.quavolio.topedu.ui.adapter.interfaces.MultiItemEntity;
import com.quavolio.topedu.util.PlayTypeUtil;

public class MyClassLiveClassAdapter extends BaseMultiAdapter<MyClassLiveClassBean.CourseModuleBean> {

    /**
     * These ids are also the item types the beans must report; the constructor registers each one
     * with its own layout, and onBindItemHolder casts each to a specific bean class.
     */
    public static final int TYPE_LEVEL_ZERO = 0;
    public static final int TYPE_LEVEL_ONE = 1;
    public static final int TYPE_ENTITY = 2;


    public MyClassLiveClassAdapter(Context context) {
        super(context);
        addItemType(TYPE_LEVEL_ZERO, R.layout.item_my_class_live_class_one);
        addItemType(TYPE_LEVEL_ONE, R.layout.item_my_class_live_class_two);
        addItemType(TYPE_ENTITY, R.layout.item_my_class_live_class_three);
    }

    /**
     * The reference time handed to PlayTypeUtil.getType for every lesson row; it stays 0 until
     * setTime is called, and setTime itself does not rebind rows already on screen.
     */
    private long time;

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Items are read as MultiItemEntity and cast by their item type, so a bean whose type does
        // not match its class throws ClassCastException here; an unknown type binds nothing.
        MultiItemEntity multiItemEntity = getDataList().get(position);
        switch (multiItemEntity.getItemType()) {
            case TYPE_LEVEL_ZERO:
                bindLevel0Item(holder, position, (MyClassLiveClassBean.CourseModuleBean) multiItemEntity);
                break;
            case TYPE_LEVEL_ONE:
                bindLevel1Item(holder, position, (MyClassLiveClassBean.CourseModuleClassBlockListBean) multiItemEntity);
                break;
            case TYPE_ENTITY:
                bindEntityItem(holder, position, (MyClassLiveClassBean.CourseModuleDetailListBean) multiItemEntity);
                break;
        }
    }

    private void bindLevel0Item(SuperViewHolder holder, final int position, final MyClassLiveClassBean.CourseModuleBean item) {
        TextView titleTV = holder.getView(R.id.item_my_class_live_class_one_title_tv);
        final ImageView rightImg = holder.getView(R.id.item_my_class_live_class_one_right_img);

        titleTV.setText(item.getCourseModuleName());
        // The arrow is set from the item's current expansion state on every bind, so a recycled
        // row shows the state of its new item.
        if (item.isExpanded()) {
            rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_up));
        } else {
            rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_down));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isExpanded()) {
                    // Top-level rows call the one-argument collapse and expand, while the
                    // class-block rows below pass false as a second argument.
                    collapse(position);
                    rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_up));

                } else {
                    expand(position);
                    rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_down));
                }
            }
        });
    }

    private void bindLevel1Item(SuperViewHolder holder, final int position, final MyClassLiveClassBean.CourseModuleClassBlockListBean item) {
        TextView titleTV = holder.getView(R.id.item_my_class_live_class_two_title_tv);
        titleTV.setText(item.getCourseModuleClassBlockName());

        final ImageView rightImg = holder.getView(R.id.item_my_class_live_class_two_right_img);
        if (item.isExpanded()) {
            rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_up));
        } else {
            rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_down));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isExpanded()) {
                    rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_up));
                    // position is the value captured at bind time, and it is passed with false to
                    // the base adapter's collapse and expand.
                    collapse(position, false);
                } else {
                    rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_down));
                    expand(position, false);
                }
            }
        });
    }

    private void bindEntityItem(SuperViewHolder holder, final int position, final MyClassLiveClassBean.CourseModuleDetailListBean courseModuleDetailListBean) {
        TextView titleTV = holder.getView(R.id.item_my_class_live_class_three_title_tv);
        String courseModuleDetailName = courseModuleDetailListBean.getCourseModuleDetailName();
        if (!TextUtils.isEmpty(courseModuleDetailName)) {
            titleTV.setText(courseModuleDetailName);
        }

        TextView classTimeTV = holder.getView(R.id.item_my_class_live_class_three_class_time_tv);
        // The duration text is written only when the schedule day, start time and end time are all
        // non-empty, so PlayTypeUtil.getClassTime never receives an empty part.
        if (!TextUtils.isEmpty(courseModuleDetailListBean.getStartTime()) && !TextUtils.isEmpty(courseModuleDetailListBean.getEndTime()) && !TextUtils.isEmpty(courseModuleDetailListBean.getScheduleDay())) {
            classTimeTV.setText("课程时长：" + PlayTypeUtil.getClassTime(courseModuleDetailListBean.getScheduleDay(), courseModuleDetailListBean.getStartTime(), courseModuleDetailListBean.getEndTime()));
        }

        LinearLayout liveLL = holder.getView(R.id.item_my_class_live_class_three_live_ll);
        LinearLayout backLL = holder.getView(R.id.item_my_class_live_class_three_back_ll);
        LinearLayout backLL1 = holder.getView(R.id.item_my_class_live_class_three_back_ll);
        final LinearLayout courseWareLL = holder.getView(R.id.item_my_class_live_class_three_course_ware_ll);
        final LinearLayout liveCourseWareLL = holder.getView(R.id.item_my_class_live_class_three_live_course_ware_ll);
        final LinearLayout readyCourseWareLL = holder.getView(R.id.item_my_class_live_class_three_ready_course_ware_ll);
        RelativeLayout noPlayPlayStateRL = holder.getView(R.id.item_my_class_live_class_three_no_play_play_state_rl);
        LinearLayout readyRL = holder.getView(R.id.item_my_class_live_class_three_ready_rl);

        // flag is computed once per bind and captured by all four click handlers below, so it
        // reflects the time as it was when the row was bound, not when it is tapped.
        final int flag = PlayTypeUtil.getType(time, courseModuleDetailListBean.getStartTime(), courseModuleDetailListBean.getEndTime(), courseModuleDetailListBean.getScheduleDay());

        // Each of the four known flags shows exactly one panel and hides the other three: 2 shows
        // liveLL, 1 shows noPlayPlayStateRL, 3 shows backLL and 4 shows readyRL. Any other value
        // leaves all four at their previous visibility.
        if (flag == 2) {
            backLL.setVisibility(View.GONE);
            liveLL.setVisibility(View.VISIBLE);
            noPlayPlayStateRL.setVisibility(View.GONE);
            readyRL.setVisibility(View.GONE);
        } else if (flag == 1) {
            noPlayPlayStateRL.setVisibility(View.VISIBLE);
            backLL.setVisibility(View.GONE);
            liveLL.setVisibility(View.GONE);
            readyRL.setVisibility(View.GONE);
        } else if (flag == 3) {
            backLL.setVisibility(View.VISIBLE);
            liveLL.setVisibility(View.GONE);
            noPlayPlayStateRL.setVisibility(View.GONE);
            readyRL.setVisibility(View.GONE);
        } else if (flag == 4) {
            readyRL.setVisibility(View.VISIBLE);
            backLL.setVisibility(View.GONE);
            liveLL.setVisibility(View.GONE);
            noPlayPlayStateRL.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tap and the courseware tap are forwarded only when
                // ClickUtils.isFastClick() returns false; the live and ready courseware views
                // below forward every tap.
                if (!ClickUtils.isFastClick()) {
                    courseOnClickListener.liveOnClick(courseModuleDetailListBean, position, flag);
                }
            }
        });

        courseWareLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    courseOnClickListener.courseWareOnClick(courseModuleDetailListBean, position, flag);
                }
            }
        });

        liveCourseWareLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseOnClickListener.liveCourseWareOnClick(courseModuleDetailListBean, position, flag);

            }
        });

        readyCourseWareLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseOnClickListener.readyCourseWareOnClick(courseModuleDetailListBean, position, flag);
            }
        });
    }

    /**
     * Read inside each click handler with no null check, so it must be set through
     * setCourseOnClickListener before lesson rows are tapped.
     */
    private CourseOnClickListener courseOnClickListener;

    public void setCourseOnClickListener(CourseOnClickListener courseOnClickListener) {
        this.courseOnClickListener = courseOnClickListener;
    }

    public interface CourseOnClickListener {
        /**
         * Each callback receives the lesson bean, its bound position and the flag computed for it,
         * so the caller decides what to open for each state.
         */
        void liveOnClick(MyClassLiveClassBean.CourseModuleDetailListBean courseModuleDetailListBean, int position, int flag);

        void courseWareOnClick(MyClassLiveClassBean.CourseModuleDetailListBean courseModuleDetailListBean, int position, int flag);

        void liveCourseWareOnClick(MyClassLiveClassBean.CourseModuleDetailListBean courseModuleDetailListBean, int position, int flag);

        void readyCourseWareOnClick(MyClassLiveClassBean.CourseModuleDetailListBean courseModuleDetailListBean, int position, int flag);
    }
}
