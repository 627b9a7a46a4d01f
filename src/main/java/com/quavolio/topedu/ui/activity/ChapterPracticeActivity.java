/*
 * Shows the chapter practice items for one subject and parent id, and opens the test screen when
 * an item is tapped. runActivity puts both ids into the intent, and initData reads them back.
 * setData builds the list with the mList instance. Each onResume sends a query with those ids,
 * replaces the contents of mList with the returned page, and hands mList to the adapter when the
 * request completes. setListener needs the adapter that initRecyclerView creates, and item taps
 * come back through chapterPracticeOnClick.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.bean.ChapterPracticeBean;
import com.quavolio.topedu.model.request.ChapterConditionRequestBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.adapter.ChapterPracticeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 章节练习
 */
public class ChapterPracticeActivity extends BaseActivity implements ChapterPracticeAdapter.ChapterPracticeOnClickListener {
    /**
     * Wraps chapterPracticeAdapter so that LRecyclerView can add its own header and footer
     * handling around the rows.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * 练习
     */
    @BindView(R.id.chapter_practice_recycler_view)
    LRecyclerView mRecyclerView;
    /**
     * 练习信息
     */
    private List<ChapterPracticeBean.ListBean> mList = new ArrayList<>();
    /**
     * 练习适配器
     */
    private ChapterPracticeAdapter chapterPracticeAdapter;
    /**
     * 科目Id
     */
    private String tikuRelMainSubjectId;
    /**
     * Read from the intent and sent as the parent id in each query's condition.
     */
    private String parentId;
    /**
     * 每页展示条数
     */
    private int pageSize = 200;
    /**
     * 每页的页码
     */
    private int pageNum = 1;

    /**
     * @param context              当前上下文
     * @param tikuRelMainSubjectId 关系ID
     * @param parentId             父ID
     */
    public static void runActivity(Context context, String tikuRelMainSubjectId, String parentId) {
        // The extra keys must match the keys that getDataIntent reads.
        Intent intent = new Intent(context, ChapterPracticeActivity.class);
        intent.putExtra("tikuRelMainSubjectId", tikuRelMainSubjectId);
        intent.putExtra("parentId", parentId);
        context.startActivity(intent);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_chapter_practice;
    }

    /**
     * 得到Intent数据
     */
    private void getDataIntent() {
        // If an extra is absent, the matching field is left null and sent as null in the query.
        Intent intent = getIntent();
        tikuRelMainSubjectId = intent.getStringExtra("tikuRelMainSubjectId");
        parentId = intent.getStringExtra("parentId");
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_E4E4E4));
        mRootView.showTitle(R.string.str_chapter_test);
        // The ids must be read here, because onResume uses them for the first query.
        getDataIntent();
    }

    @Override
    public void setData() {
        super.setData();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded each time the screen resumes, including on return from the test
        // screen.
        getQueryQuestion(tikuRelMainSubjectId, parentId);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Relies on initRecyclerView in setData having already created the adapter; otherwise this
        // line would throw.
        chapterPracticeAdapter.setChapterPracticeOnClickListener(this);
    }

    /**
     * 创建RecyclerView
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mList itself, and later queries refill that same list instance.
        chapterPracticeAdapter = new ChapterPracticeAdapter(this);
        chapterPracticeAdapter.setDataList(mList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(chapterPracticeAdapter);
        // The LRecyclerView gets the wrapper adapter, not chapterPracticeAdapter directly.
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        //添加分割线
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.ds1)
                .setColorResource(R.color.color_E4E4E4)
                .build();
        // Adds a one-dimension divider in the light grey color between rows.
        mRecyclerView.addItemDecoration(divider);
        // 设置是否可以下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
        // 设置是否可以上拉加载
        mRecyclerView.setLoadMoreEnabled(false);
    }


    /**
     * Called by the adapter with the tapped item, which is passed whole to the test screen.
     */
    @Override
    public void chapterPracticeOnClick(ChapterPracticeBean.ListBean chapterPracticeBean) {
        //练习点击事件
        ChapterPracticeTestActivity.runActivity(this, chapterPracticeBean);
    }

    /**
     * 得到查询试题
     */
    private void getQueryQuestion(String tikuRelMainSubjectId, String parentId) {
        // The loading dialog shows until onResponse, onFailure or onComplete hides it.
        showLoadDialog();
        Map<String, Object> map = new HashMap<>();
        ChapterConditionRequestBean chapterConditionRequestBean = new ChapterConditionRequestBean();
        // A fixed company id is sent with every query.
        chapterConditionRequestBean.setCompanyId("6149");
        chapterConditionRequestBean.setParentId(parentId);
        chapterConditionRequestBean.setTikuRelMainSubjectId(tikuRelMainSubjectId);
        map.put("condition", chapterConditionRequestBean);
        // One request asks for page 1 with up to 200 rows. Refresh and load-more are off, so
        // nothing beyond those 200 is ever fetched.
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        // The map is turned into a JSON request body and posted through the Api service.
        Observable mObservable = Http.post(Http.createService(Api.class)
                .queryPointRecordByTikuMainSubject(RequestJsonBody.getInstance().getRequestForJson(map)));
        mObservable.subscribe(new DefaultObservers<BaseResponse<ChapterPracticeBean>>() {
            @Override
            public void onResponse(BaseResponse<ChapterPracticeBean> chapterPracticeBeanBaseResponse) {
                hideLoadDialog();
                // The rows are read from data, then pageInfo, then list in the response.
                List<ChapterPracticeBean.ListBean> list = chapterPracticeBeanBaseResponse.data.getPageInfo().getList();
                //查询科目知识点
                if (mList.size() > 0) {
                    // The old rows are cleared first, so 5 rows followed by a resume that returns
                    // 5 rows gives 5 rows, not 10.
                    mList.clear();
                }
                mList.addAll(list);
            }

            @Override
            public boolean onFailure(boolean isNetworkError, String message) {
                // Hides the dialog, then leaves error handling to DefaultObservers and returns its
                // result.
                hideLoadDialog();
                return super.onFailure(isNetworkError, message);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoadDialog();
                // The adapter receives the refilled list only once the request completes.
                chapterPracticeAdapter.setDataList(mList);

            }
        });
    }

}
