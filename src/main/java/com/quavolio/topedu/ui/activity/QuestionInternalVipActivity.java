package com.quavolio.topedu.ui.activity;

import com.norlaza.lib.base.BaseActivity;
import com.quavolio.topedu.R;
import com.quavolio.topedu.ui.fragment.QuestionInternalVipIndexFragment;

/**
 * 内部押题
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
        mRootView.showTitle(R.string.str_internal_ya_ti);
    }

    @Override
    public void setView() {
        super.setView();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.question_internal_vip_fl, new QuestionInternalVipIndexFragment()).commit();
    }
}
