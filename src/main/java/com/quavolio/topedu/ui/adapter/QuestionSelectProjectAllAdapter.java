/*
 * Binds subject titles into rows of the generic list adapter and reports row taps to a listener.
 * The base class holds the data list (mDataList) and creates the holders. This class supplies only
 * the row layout and the per-row binding.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.SubjectBean;

public class QuestionSelectProjectAllAdapter extends ListBaseAdapter<SubjectBean> {

    public QuestionSelectProjectAllAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_question_select_project_all;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final SubjectBean subjectBean = mDataList.get(position);
        final TextView titleTv = holder.getView(R.id.item_question_select_project_all_title_tv);
        //科目名称
        titleTv.setText(subjectBean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiver gets the bean, its bind-time position and the title view itself, so
                // it can act on the tapped row's text. A listener must be set through
                // setAllProjectOnClickListener before any row is tapped, because it is called
                // without a null check.
                allProjectOnClickListener.allProjectOnClick(subjectBean, position, titleTv);

            }
        });
    }

    /**
     * 科目列表点击事件的回调接口
     */
    public interface AllProjectOnClickListener {
        void allProjectOnClick(SubjectBean subjectBean, int position, View view);
    }

    private AllProjectOnClickListener allProjectOnClickListener;

    public void setAllProjectOnClickListener(AllProjectOnClickListener allProjectOnClickListener) {
        this.allProjectOnClickListener = allProjectOnClickListener;
    }

}
