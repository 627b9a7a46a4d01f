/*
 * Lists question-bank subjects, one row per SubjectListBean, showing each subject's name and
 * forwarding row taps to a listener together with the tapped bean.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.SubjectListBean;

/**
 * 题库新适配器
 */

public class QuestionSubjectsAdapter extends ListBaseAdapter<SubjectListBean> {

    public QuestionSubjectsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_question_subject;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView hintTv = holder.getView(R.id.item_question_subjects_name_tv);

        //专业名字
        String tikuSubjectName = mDataList.get(position).getTikuSubjectName();
        // When the name is empty or null, setText is skipped, so the recycled view keeps whatever
        // text it held before this bind.
        if (!TextUtils.isEmpty(tikuSubjectName)) {
            hintTv.setText(tikuSubjectName);
        }
        // The bean is fetched again from mDataList at tap time, using the position captured when
        // the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录页面
                subjectBottomClickListener.openClassHistoryOnClick(mDataList.get(position));
            }
        });
    }

    /**
     * 答题底部点击事件的回调接口
     */
    public interface SubjectBottomClickListener {
        void openClassHistoryOnClick(SubjectListBean subjectListBean);
    }

    private SubjectBottomClickListener subjectBottomClickListener;

    /**
     * Set this before any row can be tapped, because onClick calls the listener without a null
     * check.
     */
    public void setQuestionBottomClickListener(SubjectBottomClickListener subjectBottomClickListener) {
        this.subjectBottomClickListener = subjectBottomClickListener;
    }
}
