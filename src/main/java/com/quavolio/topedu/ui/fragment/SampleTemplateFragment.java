/*
 * Shows a sample question, picking its layout and title from the question type code carried in a
 * QuestionDTOListBean. newInstance puts the bean into the arguments; inflaterContentView reads it
 * back and chooses the layout; initView then fills the title and name views from the same bean.
 * getData posts a practice-mode question query for a chapter item and keeps a loading dialog up
 * until the request ends.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norlaza.lib.base.BaseFragment;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.bean.ChapterPracticeBean;
import com.quavolio.topedu.model.question.QuestionBean;
import com.quavolio.topedu.model.question.QuestionDTOListBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;

import java.util.HashMap;
import java.util.Map;

public class SampleTemplateFragment extends BaseFragment {
    @BindView(R.id.sample_template_one_top_title_tv)
    TextView titleTv;
    @BindView(R.id.sample_template_one_name_tv)
    TextView nameTv;

    /**
     * Set only in inflaterContentView, so setView depends on inflation having run first.
     */
    private QuestionDTOListBean questionDTOListBean;
    private String questionTypeCode;




    /**
     * Stores the bean as a Serializable argument under the same key that inflaterContentView reads
     * it back with.
     */
    public static SampleTemplateFragment newInstance(QuestionDTOListBean questionDTOListBean) {
        SampleTemplateFragment sampleTemplateFragment = new SampleTemplateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("questionDTOListBean", questionDTOListBean);
        sampleTemplateFragment.setArguments(bundle);
        return sampleTemplateFragment;
    }

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            questionDTOListBean = (QuestionDTOListBean) arguments.getSerializable("questionDTOListBean");
        }
        // Without arguments holding the bean, questionDTOListBean stays null and this call fails;
        // a null type code would likewise fail on the equals calls below.
        questionTypeCode = questionDTOListBean.getQuestionTypeCode();
        // Only the single-choice code gets its own layout; every other code, unknown ones
        // included, inflates the multiple-choice layout. Whichever layout is chosen must contain
        // both ids the binding requires.
        if (questionTypeCode.equals("HC_MANTIS_QUESTION_TYPE_SINGLE")) {
            return inflater.inflate(R.layout.fragment_sample_template_single, container, false);
        } else if (questionTypeCode.equals("HC_MANTIS_QUESTION_TYPE_MULTIPLE")) {
            return inflater.inflate(R.layout.fragment_sample_template_multiple, container, false);
        } else if (questionTypeCode.equals("HC_MANTIS_QUESTION_TYPE_JUDGMENT")) {
            return inflater.inflate(R.layout.fragment_sample_template_multiple, container, false);
        } else if (questionTypeCode.equals("HC_MANTIS_QUESTION_TYPE_VACANCY")) {
            return inflater.inflate(R.layout.fragment_sample_template_multiple, container, false);
        } else if (questionTypeCode.equals("HC_MANTIS_QUESTION_TYPE_SHORT_ANSWER")) {
            return inflater.inflate(R.layout.fragment_sample_template_multiple, container, false);
        } else if (questionTypeCode.equals("HC_MANTIS_QUESTION_TYPE_INDEFINITE")) {
            return inflater.inflate(R.layout.fragment_sample_template_multiple, container, false);
        } else if (questionTypeCode.equals("HC_MANTIS_QUESTION_TYPE_TOPIC")) {
            return inflater.inflate(R.layout.fragment_sample_template_multiple, container, false);
        } else {
            return inflater.inflate(R.layout.fragment_sample_template_multiple, container, false);
        }
    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        // Uses the BaseFragment root field, not the parameter, to hide the title bar, since this
        // page has no title bar of its own.
        this.mRootView.hideTitleBar();
        setView();
    }

    /**
     * The title comes from setTypeSampleTitle; for an unrecognised code it is null, which a
     * TextView shows as empty text.
     */
    private void setView() {
        String questionTypeCode = questionDTOListBean.getQuestionTypeCode();
        titleTv.setText(setTypeSampleTitle(questionTypeCode));
        String expertContent = questionDTOListBean.getExpertContent();
        // An empty or null expert text leaves nameTv showing whatever the layout set.
        if (!TextUtils.isEmpty(expertContent)) {
            nameTv.setText(expertContent);
        }
    }

    /**
     * Builds the query from the chapter item's parentId and tikuRelMainSubjectId, with the answer
     * mode fixed to practice, and sends it as a JSON body.
     */
    private void getData(ChapterPracticeBean.ListBean listBean) {
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", listBean.getParentId());
        params.put("tikuRelMainSubjectId", listBean.getTikuRelMainSubjectId());
        params.put("answerMode", AppConstants.AnswerMode.MSP_MANTIS_KL_ANSWER_MODE_PRACTICE);
        // The loading dialog opened above is hidden in onResponse, in onFailure and in onComplete,
        // so no outcome leaves it showing.
        Http.post(Http.createService(Api.class).queryQuestionAndAnswerByIdList(RequestJsonBody.getInstance().getRequestForJson(params)))
                .subscribe(new DefaultObservers<BaseResponse<QuestionBean>>() {
                    @Override
                    public void onResponse(BaseResponse<QuestionBean> response) {
                        hideLoadDialog();
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        hideLoadDialog();
                        // Returns the parent's result so the default failure handling in
                        // DefaultObservers still runs.
                        return super.onFailure(isNetWorkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                    }
                });

    }

    /**
     * 判断显示什么题目的title
     *
     * @param questionTypeCode
     * @return
     */
    private String setTypeSampleTitle(String questionTypeCode) {
        // Each known type code returns its own title string; only an unrecognised code
        // gives null.
        if (questionTypeCode.equals("HC_MANTIS_QUESTION_TYPE_SINGLE")) {
            return "单选题";
        } else if (questionTypeCode.equals("HC_MANTIS_QUESTION_TYPE_MULTIPLE")) {
            return "多选题";
        } else if (questionTypeCode.equals("HC_MANTIS_QUESTION_TYPE_JUDGMENT")) {
            return "判断题";
        } else if (questionTypeCode.equals("HC_MANTIS_QUESTION_TYPE_VACANCY")) {
            return "填空题";
        } else if (questionTypeCode.equals("HC_MANTIS_QUESTION_TYPE_SHORT_ANSWER")) {
            return "简答题";
        } else if (questionTypeCode.equals("HC_MANTIS_QUESTION_TYPE_INDEFINITE")) {
            return "不定项选择题";
        } else if (questionTypeCode.equals("HC_MANTIS_QUESTION_TYPE_TOPIC")) {
            return "标题题";
        } else {
            return null;
        }
    }
}
