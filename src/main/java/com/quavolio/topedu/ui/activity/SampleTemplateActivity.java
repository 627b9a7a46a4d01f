/*
 * Shows a knowledge point's practice paper one question per page. runActivity passes the knowledge
 * point under the extra key "chapterPracticeBean", and initData reads it back and titles the page
 * with its name. setData posts one request for the paper. When it answers, every question of every
 * group becomes a page. The pager gets its adapter only then, so it stays empty until the paper
 * arrives.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.bean.ChapterPracticeBean;
import com.quavolio.topedu.model.question.QuestionBean;
import com.quavolio.topedu.model.question.QuestionDTOListBean;
import com.quavolio.topedu.model.question.QuestionGroupBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.adapter.SampleTemplateAdapter;
import com.quavolio.topedu.ui.fragment.SampleTemplateFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 知识点练习：按知识点组卷，一题一页
 */
public class SampleTemplateActivity extends BaseActivity {
    /**
     * 知识点
     */
    private ChapterPracticeBean.ListBean chapterPracticeBean;
    private ViewPager mViewPager;
    /**
     * fragmentList and questionList are parallel: index i in both is the same question.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<QuestionDTOListBean> questionList = new ArrayList<>();

    /**
     * @param context             上下文
     * @param chapterPracticeBean 知识点
     */
    public static void runActivity(Context context, ChapterPracticeBean.ListBean chapterPracticeBean) {
        Intent intent = new Intent(context, SampleTemplateActivity.class);
        intent.putExtra("chapterPracticeBean", chapterPracticeBean);
        context.startActivity(intent);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_sample_template;
    }

    @Override
    public void initData() {
        super.initData();
        // The page must be started through runActivity, which puts this extra; the title line
        // below needs it non-null.
        chapterPracticeBean = (ChapterPracticeBean.ListBean) getIntent().getSerializableExtra("chapterPracticeBean");
        mRootView.hideBackTxt();
        mRootView.showTitle(chapterPracticeBean.getName());
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.sample_template_view_pager);
    }

    @Override
    public void setData() {
        super.setData();
        // Relies on initData having already read chapterPracticeBean, whose ids go into the
        // request.
        initPaperForKnowledge();
    }

    /**
     * 按知识点组卷（练习模式）
     */
    private void initPaperForKnowledge() {
        Map<String, Object> map = new HashMap<>();
        map.put("tikuKnowledgeId", chapterPracticeBean.getId());
        map.put("tikuRelMainSubjectId", chapterPracticeBean.getTikuRelMainSubjectId());
        // The request names the knowledge point, its subject relation and the practice answer
        // mode.
        map.put("answerMode", AppConstants.AnswerMode.MSP_MANTIS_KL_ANSWER_MODE_PRACTICE);
        Http.post(Http.createService(Api.class).initPaperForKnowledge(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<QuestionBean>>() {
                    @Override
                    public void onResponse(BaseResponse<QuestionBean> response) {
                        // Flattens the groups in order: groups of 2 and 3 questions give 5 pages,
                        // with the first group's two at pages 0 and 1.
                        for (QuestionGroupBean group : response.data.getQuestionGroupDTOList()) {
                            for (QuestionDTOListBean question : group.getQuestionDTOList()) {
                                questionList.add(question);
                                fragmentList.add(SampleTemplateFragment.newInstance(question));
                            }
                        }
                        // Both lists go to the adapter together, so it can match page i to
                        // question i.
                        mViewPager.setAdapter(new SampleTemplateAdapter(getSupportFragmentManager(), fragmentList, questionList));
                    }
                });
    }
}
