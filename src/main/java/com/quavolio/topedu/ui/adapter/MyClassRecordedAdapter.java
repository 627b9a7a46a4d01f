/*
 * Shows recorded courses as a three-level collapsible list: modules, the blocks inside each
 * module, and the playable detail entries inside each block. The constructor registers one layout
 * per level, and onBindItemHolder picks a binder from each row's item type. Module and block rows
 * show or hide their children through the base adapter's expand and collapse, and draw an up or
 * down arrow from their expanded flag. Detail rows pass taps to a PlayBackListener that the host
 * sets.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaza.lib.util.ClickUtils;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.MyClassRecordedBean;
import com.quavolio.topedu.ui.adapter.interfaces.MultiItemEntity;

/**
 * @Description: 我的课程-录播
 */

public class MyClassRecordedAdapter extends BaseMultiAdapter<MyClassRecordedBean.CourseModuleBean> {

    /**
     * Item type codes. Each must match the getItemType value of the bean class it is cast to in
     * onBindItemHolder, and the same codes key the layouts registered in the constructor.
     */
    public static final int TYPE_LEVEL_ZERO = 0;
    public static final int TYPE_LEVEL_ONE = 1;
    public static final int TYPE_ENTITY = 2;


    /**
     * Receives taps on detail rows. It is used without a null check, so setPlayBackListener must
     * be called before a detail row can be tapped.
     */
    private PlayBackListener playBackListener;
    public MyClassRecordedAdapter(Context context) {
        super(context);
        addItemType(TYPE_LEVEL_ZERO, R.layout.item_my_class_recorded_one);
        addItemType(TYPE_LEVEL_ONE, R.layout.item_my_class_recorded_class_two);
        addItemType(TYPE_ENTITY, R.layout.item_my_class_recorded_three);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MultiItemEntity multiItemEntity = (MultiItemEntity) getDataList().get(position);
        // The data list holds beans of all three levels, so each row is cast back to its concrete
        // class by item type. A bean whose type code does not match its class would throw
        // ClassCastException here.
        switch (multiItemEntity.getItemType()) {
            case TYPE_LEVEL_ZERO:
                MyClassRecordedBean.CourseModuleBean item = (MyClassRecordedBean.CourseModuleBean) multiItemEntity;
                bindLevel0Item(holder, position, item);
                break;
            case TYPE_LEVEL_ONE:
                MyClassRecordedBean.CourseModuleRecordBlockBean item1 = (MyClassRecordedBean.CourseModuleRecordBlockBean) multiItemEntity;
                bindLevel1Item(holder, position, item1);
                break;
            case TYPE_ENTITY:
                MyClassRecordedBean.CourseModuleRecordDetailBean item2 = (MyClassRecordedBean.CourseModuleRecordDetailBean) multiItemEntity;
                bindEntityItem(holder,position,item2);
                break;
            // Unknown type codes bind nothing, and the recycled view stays as it was.
            default:
                break;
        }
    }

    /**
     * 绑定第0层列表数据
     */
    private void bindLevel0Item(SuperViewHolder holder, final int position, final MyClassRecordedBean.CourseModuleBean item) {
        TextView titleTv = holder.getView(R.id.item_my_class_recorded_one_title_tv);
        final ImageView rightImg = holder.getView(R.id.item_my_class_recorded_one_right_img);
        titleTv.setText(item.getCourseModuleRecordName());
        // The arrow is redrawn on every bind from the model's expanded flag, so a recycled view
        // does not keep the arrow of the row it showed before.
        if (item.isExpanded()) {
            rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_up));
        } else {
            rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_down));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isExpanded()) {
                    rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_up));
                    // Module rows use the one-argument collapse and expand.
                    collapse(position);
                } else {
                    expand(position);
                    rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_down));
                }
            }
        });
    }

    /**
     * 绑定第1层列表数据
     */
    private void bindLevel1Item(SuperViewHolder holder, final int position, final MyClassRecordedBean.CourseModuleRecordBlockBean item) {
        TextView titleTv = holder.getView(R.id.item_my_class_recorded_class_two_title_tv);
        titleTv.setText(item.getCourseModuleRecordBlockName());
        final ImageView rightImg = holder.getView(R.id.item_my_class_recorded_class_two_right_img);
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
                    // Block rows use the same toggle, but through the two-argument collapse and
                    // expand with false.
                    collapse(position,false);
                } else {
                    rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_down));
                    expand(position,false);
                }
            }
        });
    }

    /***
     * 绑定第2层列表数据
     */
    private void bindEntityItem(SuperViewHolder holder, int position, final MyClassRecordedBean.CourseModuleRecordDetailBean item){
        TextView titleTv = holder.getView(R.id.item_my_class_live_class_three_title_tv);
        titleTv.setText(item.getCourseModuleRecordDetailName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isFastClick reports as too quick are ignored, so a rapid double tap
                // reaches the listener only once.
                if (!ClickUtils.isFastClick()){
                    playBackListener.playBackOnClick(item);
                }
            }
        });
    }

    public void setPlayBackListener(PlayBackListener playBackListener) {
        this.playBackListener = playBackListener;
    }


    public interface PlayBackListener{
        void playBackOnClick(MyClassRecordedBean.CourseModuleRecordDetailBean courseModuleRecordDetailBean);
    }
}
