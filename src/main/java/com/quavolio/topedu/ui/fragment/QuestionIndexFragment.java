/*
 * Shows the question-practice home screen for one project and keeps its bank, subject and count
 * views filled from three chained requests. On every resume the project's banks are fetched and
 * the first one is selected. That bank's subjects are then fetched and the first subject is
 * selected, and that subject's detail fills the total, error and progress views. Each success
 * handler starts the next request. The shared fields allQuestionList, allSubjectList, questionBean
 * and subjectListBean hold the cached lists and the current choices. Two bottom sheets let the
 * user pick another bank or subject from the cached lists, and a pick restarts the chain from that
 * step.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.norlaza.lib.base.BaseFragment;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.widget.dialog.IDialog;
import com.norlaza.lib.widget.dialog.SYDialog;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.bean.QuestionBankListBean;
import com.quavolio.topedu.model.bean.SubjectDetailBean;
import com.quavolio.topedu.model.bean.SubjectListBean;
import com.quavolio.topedu.model.bean.TwoProjectBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.activity.ChapterPracticeActivity;
import com.quavolio.topedu.ui.activity.HistoryProblemActivity;
import com.quavolio.topedu.ui.activity.QuestionInternalVipActivity;
import com.quavolio.topedu.ui.adapter.QuestionBankAdapter;
import com.quavolio.topedu.ui.adapter.QuestionSubjectsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述： 做题首页
 */
public class QuestionIndexFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the project and initData reads it back, so both
     * sides must use this same key.
     */
    public static String FRAGMENT_ID = "PROJECT_ID";
    /**
     * Holds the builder of whichever bottom sheet was opened last; each show method replaces it
     * with a new builder.
     */
    private SYDialog.Builder syDialog;
    /**
     * Flattened bank list in picker order: free banks, then purchased, then not purchased. It is
     * rebuilt on every bank query.
     */
    private List<QuestionBankListBean.QuestionListBean> allQuestionList = new ArrayList<>();
    /**
     * Subjects of the currently selected bank, replaced on every subject query and shown by the
     * subject picker.
     */
    private List<SubjectListBean> allSubjectList = new ArrayList<>();
    /**
     * Project read from the arguments; its id is sent as secondProductId on each resume.
     */
    private TwoProjectBean twoProjectBean;
    /**
     * Currently selected bank: the first bank after a load, or the one picked in the bank sheet.
     */
    private QuestionBankListBean.QuestionListBean questionBean;
    /**
     * Current subject, whose getTikuRelMainSubjectId is passed to the chapter practice screen.
     */
    private SubjectListBean subjectListBean;
    /**
     * Last subject detail received; it is only written here and then passed to setSubjectDetail.
     */
    private SubjectDetailBean subjectDetailBean;

    /**
     * Packs the project into the arguments as a Serializable, so it survives fragment recreation;
     * initData unpacks it.
     */
    public static QuestionIndexFragment newInstance(TwoProjectBean twoProjectBean) {
        QuestionIndexFragment fragment = new QuestionIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FRAGMENT_ID, twoProjectBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.question_index_chapter_practice_ll)
    LinearLayout chapterPracticeLl;
    @BindView(R.id.question_index_history_problem_sets_ll)
    LinearLayout historyProblemSetsLl;
    @BindView(R.id.question_index_internal_ya_ti_ll)
    LinearLayout internalYaTiLl;

    @BindView(R.id.question_bank_name_tv)
    TextView questionBankNameTv;//当前选择的数据库名字

    @BindView(R.id.subject_name_tv)
    TextView subjectNameTv;//当前科目名称

    @BindView(R.id.item_index_question_total_count_tv)
    TextView questionTotalCountTv;
    @BindView(R.id.item_index_question_error_count_tv)
    TextView questionErrorCountTv;
    @BindView(R.id.item_index_question_complete_schedule_tv)
    TextView completeScheduleTv;


    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question_index, parent, false);
    }

    /**
     * Hides the base title bar and restores the project from the arguments when they are present.
     */
    @Override
    public void initData() {
        mRootView.hideTitleBar();
        Bundle bundle = getArguments();
        if (bundle != null) {
            twoProjectBean = (TwoProjectBean) bundle.getSerializable(FRAGMENT_ID);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    /**
     * Reloads on every return to this screen. The lists and counts are fetched again, and the
     * selection goes back to the first bank and its first subject.
     */
    @Override
    public void onResume() {
        super.onResume();
        getQueryQuestion(String.valueOf(twoProjectBean.getId()));
    }

    @OnClick({R.id.question_index_chapter_practice_ll, R.id.question_index_history_problem_sets_ll,
            R.id.question_index_internal_ya_ti_ll,
            R.id.question_bank_ll, R.id.question_subjects_ll})
    public void onClick(View view) {
        // Dispatches all five tiles. The two picker tiles open a sheet only when the matching
        // cached list is non-empty; otherwise they show a toast.
        switch (view.getId()) {

            case R.id.question_index_chapter_practice_ll://章节练习
                // subjectListBean is set only once querySubject returns at least one subject.
                if (subjectListBean == null) {
                    showToast("暂无科目");
                    break;
                }
                // The subject id is converted to a string and sent together with the fixed
                // argument "0".
                ChapterPracticeActivity.runActivity(getActivity(), String.valueOf(subjectListBean.getTikuRelMainSubjectId()),"0");
                break;
            case R.id.question_index_history_problem_sets_ll://我的错题
                startActivity(HistoryProblemActivity.class);
                break;
            case R.id.question_index_internal_ya_ti_ll://内部押题
                startActivity(QuestionInternalVipActivity.class);
                break;
            case R.id.question_bank_ll://切换当前题库
                // The bank list is non-empty only after a bank query has returned at least one
                // bank of any of the three kinds.
                if (allQuestionList.size() > 0) {
                    showBottomDialog();
                } else {
                    showToast("暂无题库");
                }
                break;
            case R.id.question_subjects_ll://切换科目
                if (allSubjectList.size() > 0) {
                    showSubjectBottomDialog();
                } else {
                    showToast("暂无科目");
                }
                break;
        }
    }

    /**
     * 查询
     *
     * @param secondProductId
     */
    private void getQueryQuestion(String secondProductId) {
        // Starts the chain by posting companyId, serviceAgentId and the project id as a JSON body.
        // On success it rebuilds allQuestionList and queries subjects for the first bank.
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("companyId", "6149");
        map.put("serviceAgentId", AppConstants.serviceAgentId);
        map.put("secondProductId", secondProductId);
        Http.post(Http.createService(Api.class).queryQuestion(RequestJsonBody.getInstance()
                .getRequestForJson(map))).subscribe(new DefaultObservers<BaseResponse<QuestionBankListBean>>() {
            @Override
            public void onResponse(BaseResponse<QuestionBankListBean> response) {
                hideLoadDialog();

                // Clearing before adding keeps repeated resumes from appending the same banks
                // again.
                if (allQuestionList.size() > 0) {
                    allQuestionList.clear();
                }

                // size() is called on all three lists, so the response is expected to carry each
                // of them, even when a list is empty.
                List<QuestionBankListBean.QuestionListBean> freeQuestionList = response.data.getFreeQuestionList();//免费题库集合
                List<QuestionBankListBean.QuestionListBean> purchasedQuestionList = response.data.getPurchasedQuestionList();//购买了题库集合
                List<QuestionBankListBean.QuestionListBean> notPurchasedQuestionList = response.data.getNotPurchasedQuestionList();//未购买的提库集合

                // The order of these addAll calls fixes the picker order. Purchased banks are also
                // flagged free, so only not-purchased ones get false. Example: 2 free, 1 purchased
                // and 3 not purchased give 6 entries, and the first three are flagged true.
                if (freeQuestionList.size() > 0) {
                    allQuestionList.addAll(traverseQuestionList(freeQuestionList, true));
                }
                if (purchasedQuestionList.size() > 0) {
                    allQuestionList.addAll(traverseQuestionList(purchasedQuestionList, true));
                }
                if (notPurchasedQuestionList.size() > 0) {
                    allQuestionList.addAll(traverseQuestionList(notPurchasedQuestionList, false));
                }

                if (allQuestionList.size() > 0) {
                    // The first bank becomes the current one, and its subjects are requested right
                    // away, which chains the next request.
                    questionBean = allQuestionList.get(0);
                    questionBankNameTv.setText(questionBean.getName());
                    querySubject(allQuestionList.get(0));

                } else {
                    // With no banks only this label changes; the subject label and the counts keep
                    // their earlier text.
                    questionBankNameTv.setText("暂无题库");
                }
            }

            @Override
            public boolean onFailure(boolean isNetError, String msg) {
                hideLoadDialog();
                return super.onFailure(isNetError, msg);
            }

            @Override
            public void onComplete() {
                // The dialog is also hidden here, so it is closed whichever of the terminal
                // callbacks runs.
                super.onComplete();
                hideLoadDialog();
            }
        });
    }

    /**
     * Copies each bank into a new bean with id, name, actual share count, share count and thermal
     * number, and sets free from isFree. Fields not copied keep their defaults. An empty input
     * gives an empty list.
     */
    private List<QuestionBankListBean.QuestionListBean> traverseQuestionList(List<QuestionBankListBean.QuestionListBean> list, boolean isFree) {
        List<QuestionBankListBean.QuestionListBean> beanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            QuestionBankListBean.QuestionListBean questionList = new QuestionBankListBean.QuestionListBean();
            questionList.setId(list.get(i).getId());
            questionList.setName(list.get(i).getName());
            questionList.setFree(isFree);
            questionList.setActualShareNum(list.get(i).getActualShareNum());
            questionList.setShareNum(list.get(i).getShareNum());
            questionList.setThermalNum(list.get(i).getThermalNum());
            beanList.add(questionList);
        }
        return beanList;
    }

    /**
     * Opens the bank picker as a full-width sheet anchored at the bottom, closable by back or by
     * an outside tap. Example: six or more banks set a screen-height fraction of 0.4, while five
     * or fewer set no height at all.
     */
    public void showBottomDialog() {
        syDialog = new SYDialog.Builder(getActivity());
        syDialog.setDialogView(R.layout.dialog_question_bank_view);
        syDialog.setWindowBackgroundP(0.7f);
        syDialog.setAnimStyle(R.style.AnimUp);
        syDialog.setCancelableOutSide(true);
        syDialog.setCancelable(true);
        // The list is wired in the build callback because the sheet's child view exists only then.
        // The callback also receives the dialog, so a pick can dismiss it.
        syDialog.setBuildChildListener(new IDialog.OnBuildListener() {
            @Override
            public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                LRecyclerView mRecyclerView = view.findViewById(R.id.dialog_question_bank_recycler_view);
                initBankRecyclerView(mRecyclerView, allQuestionList, dialog);
            }
        });
        syDialog.setScreenWidthP(1.0f);
        if (allQuestionList.size() > 5) {
            syDialog.setScreenHeightP(0.4f);
        }
        syDialog.setGravity(Gravity.BOTTOM).show();
    }

    /**
     * The adapter is given allQuestionList itself as its data. Pull refresh and load more are
     * turned off because the whole list is already loaded.
     */
    private void initBankRecyclerView(LRecyclerView mRecyclerView, List<QuestionBankListBean.QuestionListBean> data,
                                      IDialog iDialog) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        QuestionBankAdapter mDataAdapter = new QuestionBankAdapter(getActivity());
        mDataAdapter.setDataList(data);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.ds1)
                .setColorResource(R.color.color_E4E4E4).build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        // A pick updates the label and the current bank, then queries that bank's subjects, which
        // resets the subject to its first entry and reloads the counts. Then the sheet is
        // dismissed.
        mDataAdapter.setQuestionBottomClickListener(new QuestionBankAdapter.QuestionBottomClickListener() {
            @Override
            public void openClassHistoryOnClick(QuestionBankListBean.QuestionListBean eduVideoBean) {
                questionBankNameTv.setText(eduVideoBean.getName());
                questionBean = eduVideoBean;
                querySubject(eduVideoBean);
                iDialog.dismiss();
            }
        });
    }

    /**
     * Posts the bank id through getNoRequestForJson. On success it replaces allSubjectList,
     * selects the first subject and requests that subject's detail.
     */
    private void querySubject(QuestionBankListBean.QuestionListBean questionBean) {
        showLoadDialog();
        Http.post(Http.createService(Api.class).querySubject(RequestJsonBody.getInstance()
                .getNoRequestForJson(String.valueOf(questionBean.getId())))).subscribe(new DefaultObservers<BaseResponse<List<SubjectListBean>>>() {
            @Override
            public void onResponse(BaseResponse<List<SubjectListBean>> response) {
                hideLoadDialog();

                if (allSubjectList.size() > 0) {
                    allSubjectList.clear();
                }

                // response.data is added as a whole, so the response is expected to carry a list,
                // possibly an empty one.
                allSubjectList.addAll(response.data);

                if (allSubjectList.size() > 0) {
                    // A newly chosen or reloaded bank always resets the subject to its first
                    // entry, in the same way banks default to the first bank.
                    subjectListBean = allSubjectList.get(0);
                    subjectNameTv.setText(allSubjectList.get(0).getTikuSubjectName());
                    querySubjectDetail(subjectListBean);
                } else {
                    subjectNameTv.setText("暂无科目");
                }
            }

            @Override
            public boolean onFailure(boolean isNetError, String msg) {
                hideLoadDialog();
                return super.onFailure(isNetError, msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoadDialog();
            }
        });
    }

    /**
     * Same bottom sheet as the bank picker, but with the subject layout and list. The 0.4 height
     * fraction again applies only when there are more than five entries.
     */
    public void showSubjectBottomDialog() {
        syDialog = new SYDialog.Builder(getActivity());
        syDialog.setDialogView(R.layout.dialog_question_subject_view);
        syDialog.setWindowBackgroundP(0.7f);
        syDialog.setAnimStyle(R.style.AnimUp);
        syDialog.setCancelableOutSide(true);
        syDialog.setCancelable(true);
        syDialog.setBuildChildListener(new IDialog.OnBuildListener() {
            @Override
            public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                LRecyclerView mRecyclerView = view.findViewById(R.id.dialog_question_subject_recycler_view);
                initSubjectRecyclerView(mRecyclerView, allSubjectList, dialog);
            }
        });
        syDialog.setScreenWidthP(1.0f);
        if (allSubjectList.size() > 5) {
            syDialog.setScreenHeightP(0.4f);
        }
        syDialog.setGravity(Gravity.BOTTOM).show();
    }

    /**
     * Lays out the subject sheet like the bank sheet, with a one-item divider, no pull refresh and
     * no load more; the adapter reads allSubjectList.
     */
    private void initSubjectRecyclerView(LRecyclerView mRecyclerView, List<SubjectListBean> data, IDialog iDialog) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        QuestionSubjectsAdapter mDataAdapter = new QuestionSubjectsAdapter(getActivity());
        mDataAdapter.setDataList(allSubjectList);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.ds1)
                .setColorResource(R.color.color_E4E4E4).build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        // The parameter shadows the field, so the field is set through QuestionIndexFragment.this.
        // Then the counts are reloaded for the picked subject while the bank choice stays
        // unchanged.
        mDataAdapter.setQuestionBottomClickListener(new QuestionSubjectsAdapter.SubjectBottomClickListener() {
            @Override
            public void openClassHistoryOnClick(SubjectListBean subjectListBean) {
                subjectNameTv.setText(subjectListBean.getTikuSubjectName());
                QuestionIndexFragment.this.subjectListBean = subjectListBean;
                querySubjectDetail(subjectListBean);
                iDialog.dismiss();
            }
        });
    }

    /**
     * 题库题目的分布查询
     */
    private void querySubjectDetail(SubjectListBean subjectListBean) {
        // Posts a one-entry JSON map built from the subject's getTikuSubjectId. On success it
        // stores the detail and renders it into the count views.
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("tikuRelMainSubjectId", String.valueOf(subjectListBean.getTikuSubjectId()));
        Http.post(Http.createService(Api.class).querySubjectDetail(RequestJsonBody.getInstance()
                .getRequestForJson(map))).subscribe(new DefaultObservers<BaseResponse<SubjectDetailBean>>() {
            @Override
            public void onResponse(BaseResponse<SubjectDetailBean> response) {
                hideLoadDialog();
                subjectDetailBean = response.data;
                setSubjectDetail(subjectDetailBean);
            }

            @Override
            public boolean onFailure(boolean isNetError, String msg) {
                hideLoadDialog();
                return super.onFailure(isNetError, msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoadDialog();
            }
        });
    }

    /**
     * Renders the three figures, and any figure that fails its check leaves the view's previous
     * text in place.
     */
    private void setSubjectDetail(SubjectDetailBean subjectDetailBean) {
        int tikuQuestionTotalCount = subjectDetailBean.getTikuQuestionTotalCount();
        int tikuQuestionErrorCount = subjectDetailBean.getTikuQuestionErrorCount();
        String completeSchedule = subjectDetailBean.getCompleteSchedule();    //完成进度

        // A total of 0 is shown as "0". A negative total such as -1 is skipped, and the view keeps
        // showing the earlier number.
        if (tikuQuestionTotalCount >= 0) {
            questionTotalCountTv.setText(String.valueOf(tikuQuestionTotalCount));
        }
        if (tikuQuestionErrorCount >= 0) {
            questionErrorCountTv.setText(String.valueOf(tikuQuestionErrorCount));
        }
        if (!TextUtils.isEmpty(completeSchedule)) {
            // Keeps the text before the first "%", e.g. "45%" gives "45". A non-empty value with
            // no "%" is shown as it is.
            int percentIndex = completeSchedule.indexOf("%");
            String s = percentIndex >= 0 ? completeSchedule.substring(0, percentIndex) : completeSchedule;
            completeScheduleTv.setText(s);
        }
    }
}
