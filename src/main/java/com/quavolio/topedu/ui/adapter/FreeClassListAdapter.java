/*
 * Fills free course rows from item_free_class_list with a cover image, name, module name and
 * learner count, and hands the tapped entry to a FreeClassListener. Each field is written only
 * when its value is present, so an absent value leaves its view untouched. The listener must be
 * registered through setFreeClassListener before a row is tapped.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaza.lib.util.GlideUtils;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.IndexFreeClassBean;

public class FreeClassListAdapter extends ListBaseAdapter<IndexFreeClassBean.FreeListBean> {

    public FreeClassListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_free_class_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final IndexFreeClassBean.FreeListBean freeListBean = mDataList.get(position);
        ImageView imageView = holder.getView(R.id.item_free_class_img);
        TextView nameTv = holder.getView(R.id.item_free_class_name_tv);
        TextView moduleNameTv = holder.getView(R.id.item_free_class_module_name_tv);
        TextView learningNumTv = holder.getView(R.id.item_free_class_learning_num_tv);

        // The image is loaded through GlideUtils with rounded corners into the row's ImageView,
        // using the base adapter's context. An empty URL skips loading.
        if (!TextUtils.isEmpty(freeListBean.getImage())) {
            GlideUtils.showRoundedCornersImageView(mContext, freeListBean.getImage(),
                    imageView, 10);
        }
        if (!TextUtils.isEmpty(freeListBean.getName())) {
            nameTv.setText(freeListBean.getName());
        }
        if (!TextUtils.isEmpty(freeListBean.getCourseModuleName())) {
            moduleNameTv.setText(freeListBean.getCourseModuleName());
        }
        // A count of zero is shown and a negative count is skipped. For example, 25 becomes
        // "25人学习", the count followed by the fixed suffix.
        if (freeListBean.getLearningNum() >= 0) {
            learningNumTv.setText(String.valueOf(freeListBean.getLearningNum()) + "人学习");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freeClassListener.freeOnClick(freeListBean);
            }
        });
    }

    private FreeClassListener freeClassListener;

    public interface FreeClassListener {
        void freeOnClick(IndexFreeClassBean.FreeListBean freeListBean);
    }

    public void setFreeClassListener(FreeClassListener freeClassListener) {
        this.freeClassListener = freeClassListener;
    }
}
