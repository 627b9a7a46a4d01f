/*
 * Shows a two-column grid of practice tests under one chapter item, and opens a sample template
 * screen when a test is tapped. runActivity passes the whole item as a Serializable, and initData
 * reads it back. setView builds the grid, setListener connects the adapter's click callback, and
 * each onResume queries with the item's subject id and its own id as the parent. The result
 * replaces the contents of mList and is handed to the adapter when the request completes.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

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
import com.quavolio.topedu.ui.adapter.ChapterPracticeTestAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 章节练习测试
 */
public class ChapterPracticeTestActivity extends BaseActivity implements ChapterPracticeTestAdapter.ChapterPracticeTestOnClickListener {
    /**
     * Wraps chapterPracticeTestAdapter for LRecyclerView.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * 测试
     */
    @BindView(R.id.chapter_practice_test_recycler_view)
    LRecyclerView mRecyclerView;
    /**
     * 传递信息
     */
    private ChapterPracticeBean.ListBean chapterPracticeBean;
    /**
     * 测试信息
     */
    private List<ChapterPracticeBean.ListBean> mList = new ArrayList<>();
    /**
     * 测试适配器
     */
    private ChapterPracticeTestAdapter chapterPracticeTestAdapter;
    /**
     * 每页展示条数
     */
    private int pageSize = 200;
    /**
     * 每页的页码
     */
    private int pageNum = 1;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_chapter_practice_test;
    }

    /**
     * @param context             上下文
     * @param chapterPracticeBean 传递信息
     */
    public static void runActivity(Context context, ChapterPracticeBean.ListBean chapterPracticeBean) {
        Intent intent = new Intent(context, ChapterPracticeTestActivity.class);
        Bundle bundle = new Bundle();
        // The key "chapterPracticeBean" must match the key that getIntentData reads.
        bundle.putSerializable("chapterPracticeBean", chapterPracticeBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 获取到Intent数据
     */
    private void getIntentData() {
        // The cast requires the extra to be a ChapterPracticeBean.ListBean; onResume reads this
        // field.
        chapterPracticeBean = (ChapterPracticeBean.ListBean) getIntent().getSerializableExtra("chapterPracticeBean");
    }

    @Override
    public void initData() {
        super.initData();
        // The item is read before the first onResume, which needs it for the query.
        getIntentData();
        mRootView.hideBackTxt();
        mRootView.hideLine();
        mRootView.showTitle(R.string.str_chapter_test);
    }

    @Override
    public void setData() {
        super.setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both ids are joined with an empty string to make String values. The item's own id
        // becomes the parent id, so this screen lists the children of the tapped chapter.
        getQueryQuestion(chapterPracticeBean.getTikuRelMainSubjectId() + "", chapterPracticeBean.getId() + "");
    }

    @Override
    public void setView() {
        super.setView();
        // The grid is built in setView, and setListener later uses the adapter created here.
        initRecyclerView();
    }

    @Override
    public void setListener() {
        super.setListener();
        // Throws if the adapter has not yet been created by initRecyclerView.
        chapterPracticeTestAdapter.setChapterPracticeTestOnClickListener(this);
    }

    /**
     * 创建RecyclerView
     */
    private void initRecyclerView() {
        chapterPracticeTestAdapter = new ChapterPracticeTestAdapter(this);
        // The adapter is given mList itself, which the query callbacks refill.
        chapterPracticeTestAdapter.setDataList(mList);
        // A span count of 2 lays the tests out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ChapterPracticeTestActivity.this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(chapterPracticeTestAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        //添加分割线
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.ds20)
                .setColorResource(R.color.color_FFFFFF)
                .build();
        // Adds a white divider of ds20 height between items.
        mRecyclerView.addItemDecoration(divider);
        // 设置是否可以下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
        // 设置是否可以上拉加载
        mRecyclerView.setLoadMoreEnabled(false);
    }

    /**
     * Called by the adapter with the tapped test, which is forwarded to SampleTemplateActivity.
     */
    @Override
    public void itemOnClick(ChapterPracticeBean.ListBean chapterPracticeBean) {
        SampleTemplateActivity.runActivity(this, chapterPracticeBean);
    }

    /**
     * 得到查询试题
     */
    private void getQueryQuestion(String tikuRelMainSubjectId, String parentId) {
        // The loading dialog stays visible until a response, failure or completion callback hides
        // it.
        showLoadDialog();
        Map<String, Object> map = new HashMap<>();
        ChapterConditionRequestBean chapterConditionRequestBean = new ChapterConditionRequestBean();
        chapterConditionRequestBean.setCompanyId("6149");
        // The parent id is the chapter item's id, taken from onResume.
        chapterConditionRequestBean.setParentId(parentId);
        chapterConditionRequestBean.setTikuRelMainSubjectId(tikuRelMainSubjectId);
        map.put("condition", chapterConditionRequestBean);
        map.put("pageSize", pageSize);
        // Fetches only page 1 with up to 200 rows; load-more is disabled, so no other page is
        // requested.
        map.put("pageNum", pageNum);
        io.reactivex.Observable mObservable = Http.post(Http.createService(Api.class)
                .queryPointRecordByTikuMainSubject(RequestJsonBody.getInstance().getRequestForJson(map)));
        mObservable.subscribe(new DefaultObservers<BaseResponse<ChapterPracticeBean>>() {
            @Override
            public void onResponse(BaseResponse<ChapterPracticeBean> chapterPracticeBeanBaseResponse) {
                hideLoadDialog();
                // The rows are read from data, then pageInfo, then list in the response.
                List<ChapterPracticeBean.ListBean> list = chapterPracticeBeanBaseResponse.data.getPageInfo().getList();
                //查询科目知识点
                if (mList.size() > 0) {
                    // Clearing before addAll stops rows from piling up across repeated resumes.
                    mList.clear();
                }
                mList.addAll(list);
            }

            @Override
            public boolean onFailure(boolean isNetworkError, String message) {
                hideLoadDialog();
                // Hides the dialog, then lets DefaultObservers handle the error and decide the
                // return value.
                return super.onFailure(isNetworkError, message);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoadDialog();
                // Hands the refilled list to the adapter once the request finishes.
                chapterPracticeTestAdapter.setDataList(mList);
            }
        });
    }
}
