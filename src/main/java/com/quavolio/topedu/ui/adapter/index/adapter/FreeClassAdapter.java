/*
 * Binds free-class entries from the base adapter's mDataList into R.layout.item_free_class rows,
 * filling a rounded-corner cover image, the name with a fixed prefix, the module name and a
 * learner count, and forwards row taps to a FreeClassOnClickListener. Row creation and the data
 * list come from ListBaseAdapter, and this class supplies only the layout id and the per-row
 * binding.
 */
package com.quavolio.topedu.ui.adapter.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaza.lib.util.GlideUtils;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.IndexFreeClassBean;
import com.quavolio.topedu.ui.adapter.ListBaseAdapter;
import com.quavolio.topedu.ui.adapter.SuperViewHolder;

public class FreeClassAdapter extends ListBaseAdapter<IndexFreeClassBean.FreeListBean>{


    private FreeClassOnClickListener freeClassOnClickListener;

    public FreeClassAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_free_class;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        final IndexFreeClassBean.FreeListBean freeClassBean = mDataList.get(position);

        ImageView img = holder.getView(R.id.item_free_class_img);
        TextView nameTv = holder.getView(R.id.item_free_class_name_tv);
        TextView learningNumTv = holder.getView(R.id.item_free_class_learning_num_tv);
        TextView moduleNameTv = holder.getView(R.id.item_free_class_module_name_tv);

        // An empty or null image, name or module value skips the update, so that view keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(freeClassBean.getImage())){
            GlideUtils.showRoundedCornersImageView(mContext,freeClassBean.getImage(),img,10);
        }

        if (!TextUtils.isEmpty(freeClassBean.getName()))nameTv.setText("【免费】"+freeClassBean.getName());
        if (!TextUtils.isEmpty(freeClassBean.getCourseModuleName()))moduleNameTv.setText(freeClassBean.getCourseModuleName());

        // A count of 0 still shows, as "0" followed by the fixed suffix, and only a negative count
        // leaves the text unchanged.
        if (freeClassBean.getLearningNum()>= 0){
            learningNumTv.setText(freeClassBean.getLearningNum()+"人学习");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setFreeClassOnClickListener must have been
                // called before any row is tapped; the bean and position are the ones captured at
                // bind time.
                freeClassOnClickListener.freeClassOnClick(freeClassBean,position);
            }
        });
    }

    public void setFreeClassOnClickListener(FreeClassOnClickListener freeClassOnClickListener) {
        this.freeClassOnClickListener = freeClassOnClickListener;
    }

    public interface FreeClassOnClickListener{
        void freeClassOnClick(IndexFreeClassBean.FreeListBean freeClassBean, int position);
    }
}
