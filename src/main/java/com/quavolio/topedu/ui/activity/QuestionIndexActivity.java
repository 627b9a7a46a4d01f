/*
 * Shows the question bank of one project by overriding its parent's two hooks: the title resource
 * and the fragment placed in the frame.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.TwoProjectBean;
import com.quavolio.topedu.ui.fragment.QuestionIndexFragment;

/**
 * 项目题库：QuestionIndexFragment of the project it is started with
 */
public class QuestionIndexActivity extends QuestionInternalVipActivity {
    private static final String PROJECT_KEY = "QUESTION_PROJECT";

    public static void runActivity(Context context, TwoProjectBean twoProjectBean) {
        Intent intent = new Intent(context, QuestionIndexActivity.class);
        intent.putExtra(PROJECT_KEY, twoProjectBean);
        context.startActivity(intent);
    }

    @Override
    protected int titleId() {
        return R.string.str_question_bank;
    }

    @Override
    protected Fragment page() {
        // Reads back the TwoProjectBean that runActivity stored under PROJECT_KEY, so this page
        // must be started through runActivity.
        return QuestionIndexFragment.newInstance((TwoProjectBean) getIntent().getSerializableExtra(PROJECT_KEY));
    }
}
