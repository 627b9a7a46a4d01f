/*
 * Shows course ware documents in rows from item_course_ware_list. Each row's name comes from the
 * data nested inside the item's document response, and on tap that nested data is passed to the
 * listener. The listener must be set through setCourseWareItemClickListener before a row is
 * tapped.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.CourseWareBean;

public class CourseWareAdapter extends ListBaseAdapter<CourseWareBean> {

    public CourseWareAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_ware_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The row works with the inner DataBean, reached through
        // getDocumentGetRespDTO().getData(), rather than the list item itself, so both links must
        // be non-null for every item.
        final CourseWareBean.DataBean dataBean = mDataList.get(position).getDocumentGetRespDTO().getData();
        TextView nameTv = holder.getView(R.id.item_course_ware_list_name_tv);
        String name = dataBean.getName();
        if (!TextUtils.isEmpty(name)) {
            nameTv.setText(name);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseWareItemClickListener.courseWareItemOnClick(dataBean);
            }
        });
    }

    private CourseWareItemClickListener courseWareItemClickListener;

    public interface CourseWareItemClickListener {
        void courseWareItemOnClick(CourseWareBean.DataBean bean);
    }

    public void setCourseWareItemClickListener(CourseWareItemClickListener courseWareItemClickListener) {
        this.courseWareItemClickListener = courseWareItemClickListener;
    }
}
