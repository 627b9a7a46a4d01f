/*
 * Shows a course's contents as an expandable three-level list of module rows, block rows under
 * them and detail rows under those. The constructor registers a layout for each level, and
 * onBindItemHolder reads each entry's item type to choose a cast and a binder. Module and block
 * rows show an up or down arrow from their isExpanded state and toggle through the base class's
 * expand and collapse methods. Detail rows only show a name.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.SystemClassDetailsClassListBean;
import com.quavolio.topedu.ui.adapter.interfaces.MultiItemEntity;

/**
 * 在线课程-课程列表适配器
 */
public class SystemClassDetailsClassListAdapter extends BaseMultiAdapter<SystemClassDetailsClassListBean> {

    /**
     * Item type ids: each entry's getItemType must return one of these, and each id maps to the
     * layout registered for it in the constructor.
     */
    public static final int TYPE_LEVEL_ZERO = 0;
    public static final int TYPE_LEVEL_ONE = 1;
    public static final int TYPE_ENTITY = 2;


    public SystemClassDetailsClassListAdapter(Context context) {
        super(context);

        addItemType(TYPE_LEVEL_ZERO, R.layout.item_system_class_details_class_list_one);
        addItemType(TYPE_LEVEL_ONE, R.layout.item_system_class_details_class_list_two);
        addItemType(TYPE_ENTITY, R.layout.item_system_class_details_class_list_three);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The data list holds mixed bean types. Level zero is the outer bean itself, level one a
        // block bean and the entity type a detail bean, so the cast must match the type. Any other
        // type binds nothing.
        MultiItemEntity entity = (MultiItemEntity) getDataList().get(position);
        switch (entity.getItemType()) {
            case TYPE_LEVEL_ZERO:
                SystemClassDetailsClassListBean level0Item = (SystemClassDetailsClassListBean) entity;
                bindLevel0Item(holder, position, level0Item);
                break;
            case TYPE_LEVEL_ONE:
                bindLevel1Item(holder, position, (SystemClassDetailsClassListBean.CourseModuleBlockListBean) entity);
                break;
            case TYPE_ENTITY:
                bindEntityItem(holder, position, (SystemClassDetailsClassListBean.CourseModuleDetailListBean) entity);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定最底层的样式数据
     **/
    private void bindLevel0Item(SuperViewHolder holder, int position, SystemClassDetailsClassListBean item) {
        final TextView titleTv = holder.getView(R.id.item_system_class_details_class_list_one_title_tv);
        final ImageView rightImg = holder.getView(R.id.item_system_class_details_class_list_one_right_img);

        // An empty name skips setText, leaving whatever text the recycled view held before.
        if (!TextUtils.isEmpty(item.getCourseModuleName())) {
            titleTv.setText(item.getCourseModuleName());
        }

        // The arrow shows the state at bind time: up when expanded, down when collapsed.
        if (item.isExpanded()) {
            rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_up));
        } else {
            rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_down));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded flag is read again at tap time, because the listener holds the item
                // and its state can change after binding. The position used is the one captured at
                // bind time.
                if (item.isExpanded()) {
                    rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_up));
                    collapse(position);
                } else {
                    expand(position);
                    rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_down));

                }
            }
        });
    }

    /**
     * 绑定第一层的样式数据
     **/
    private void bindLevel1Item(final SuperViewHolder holder, final int position, final SystemClassDetailsClassListBean.CourseModuleBlockListBean item) {
        TextView titleTv = holder.getView(R.id.item_system_class_details_class_list_two_title_tv);
        if (!TextUtils.isEmpty(item.getCourseModuleClassBlockName())) {
            titleTv.setText(item.getCourseModuleClassBlockName());
        }
        // Block rows follow the same arrow-and-toggle pattern as module rows.
        final ImageView rightImg = holder.getView(R.id.item_system_class_details_class_list_two_right_img);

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
                    // Block rows call the expand and collapse overloads that take a second
                    // argument, passing false here; module rows use the one-argument forms.
                    collapse(position, false);

                } else {
                    rightImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_my_class_down));
                    expand(position, false);
                }
            }
        });

    }

    /**
     * Detail rows bind only their name and get no click listener here.
     */
    private void bindEntityItem(SuperViewHolder holder, int position, SystemClassDetailsClassListBean.CourseModuleDetailListBean bean) {
        TextView titleTv = holder.getView(R.id.item_system_class_details_class_list_three_title_tv);
        if (!TextUtils.isEmpty(bean.getCourseModuleDetailName())) {
            titleTv.setText(bean.getCourseModuleDetailName());
        }

    }

}
