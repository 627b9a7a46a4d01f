/*
 * Row with a switch control whose taps are forwarded, without any data, to a listener the factory
 * sets at creation.
 */
package com.quavolio.topedu.ui.adapter.index.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.quavolio.topedu.R;
import com.quavolio.topedu.ui.adapter.index.Visitable;
import com.quavolio.topedu.ui.adapter.index.list.QuestionList;

/**
 * 切换问题VIEWHOLDER
 *
 */

public class QuestionViewHolder extends BetterViewHolder {

    private QuestionList questionList;
    private QuestionSwitchOnClickListener questionSwitchOnClickListener;
    private LinearLayout questionSwitchLl;

    public QuestionViewHolder(View itemView) {
        super(itemView);
        questionSwitchLl = (LinearLayout) itemView.findViewById(R.id.item_question_switch_ll);

    }

    @Override
    public void bindItem(Visitable visitable) {
        questionList = (QuestionList) visitable;
        // The handler is reattached on every bind and looks up the listener at tap time, so the
        // listener must be set before the first tap because it is called without a null check.
        questionSwitchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questionSwitchOnClickListener.questionSwitchOnCick();
            }
        });

    }

    public void setQuestionSwitchOnClickListener(QuestionSwitchOnClickListener questionSwitchOnClickListener) {
        this.questionSwitchOnClickListener = questionSwitchOnClickListener;
    }

    public interface QuestionSwitchOnClickListener {
        void questionSwitchOnCick();
    }

    /**
     * Refresh does nothing, as this row has no adapter to re-notify.
     */
    @Override
    public void onRefresh() {

    }



}
