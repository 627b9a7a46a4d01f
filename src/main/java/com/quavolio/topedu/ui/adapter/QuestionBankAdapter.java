/*
 * Lists question banks by name and passes a tap on a row to the listener, together with that row's
 * bean.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.QuestionBankListBean;

/**
 * @Description: 题库
 */

public class QuestionBankAdapter extends ListBaseAdapter<QuestionBankListBean.QuestionListBean> {

    /**
     * The host sets this through setQuestionBottomClickListener, and it must be set before any row
     * is tapped.
     */
    private QuestionBottomClickListener questionBottomClickListener;

    public QuestionBankAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_question_bank;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView nameTv = holder.getView(R.id.item_question_bank_name_tv);
        String name = mDataList.get(position).getName();
        if (!TextUtils.isEmpty(name)) {
            nameTv.setText(name);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is looked up when the tap happens, using the position captured at bind
                // time. The list therefore must not have shifted since the last bind.
                questionBottomClickListener.openClassHistoryOnClick(mDataList.get(position));
            }
        });
    }

    public void setQuestionBottomClickListener(QuestionBottomClickListener questionBottomClickListener) {
        this.questionBottomClickListener = questionBottomClickListener;
    }

    public interface QuestionBottomClickListener {
        void openClassHistoryOnClick(QuestionBankListBean.QuestionListBean questionListBean);
    }
}
