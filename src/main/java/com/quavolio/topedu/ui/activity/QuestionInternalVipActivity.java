/*
 * Template for single-fragment question pages. initData sets the title from titleId and setView
 * puts page() into the frame; subclasses change only those two hooks.
 */
package com.quavolio.topedu.ui.activity;

import android.support.v4.app.Fragment;

import com.norlaza.lib.base.BaseActivity;
import com.quavolio.topedu.R;
import com.quavolio.topedu.ui.fragment.QuestionInternalVipIndexFragment;

/**
 * 内部押题; a subclass shows another page of the question bank under its own title
 */
public class QuestionInternalVipActivity extends BaseActivity {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_question_internal_vip;
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.showTitle(titleId());
    }

    @Override
    public void setView() {
        super.setView();
        // Uses replace rather than add, so the frame holds just this one fragment; page() builds a
        // new fragment each time setView runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.question_internal_vip_fl, page()).commit();
    }

    protected int titleId() {
        return R.string.str_internal_ya_ti;
    }

    protected Fragment page() {
        return new QuestionInternalVipIndexFragment();
    }
}
