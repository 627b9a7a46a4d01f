/*
 * Lists a lesson's courseware. The course id arrives in the "id" extra through runActivity,
 * setData posts it as a JSON body, and the returned list fills a CourseWareAdapter. The activity
 * registers itself as the adapter's click listener, and a tap passes the item's URL on to
 * CourseWareDetailsActivity.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.bean.CourseWareBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.adapter.CourseWareAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课件: the courseware documents of one lesson (myClass/queryCoursewareList); a tap opens the
 * document.
 */
public class CourseWareActivity extends BaseActivity implements CourseWareAdapter.CourseWareItemClickListener {
    /**
     * Kept as a field because the request callback in setData fills the adapter that initView
     * created.
     */
    private CourseWareAdapter courseWareAdapter;

    /**
     * setData reads the course id back from the "id" extra, so the key used here and there must
     * match.
     */
    public static void runActivity(Context context, String courseId) {
        context.startActivity(new Intent(context, CourseWareActivity.class).putExtra("id", courseId));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_course_ware;
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.hideLine();
        mRootView.showTitle(R.string.str_course_ware);
    }

    @Override
    public void initView() {
        super.initView();
        RecyclerView recyclerView = findViewById(R.id.course_ware_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and its listener are set up here, before the request in setData can answer
        // into it.
        courseWareAdapter = new CourseWareAdapter(this);
        courseWareAdapter.setCourseWareItemClickListener(this);
        recyclerView.setAdapter(courseWareAdapter);
    }

    @Override
    public void setData() {
        super.setData();
        // The request body is a single-key map, for example {"id": "123"}, which RequestJsonBody
        // turns into JSON.
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        Http.post(Http.createService(Api.class).queryCoursewareList(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<List<CourseWareBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<CourseWareBean>> response) {
                        // An empty list shows a toast but still goes to the adapter, so earlier
                        // rows are replaced by an empty list rather than left on screen.
                        if (response.data.isEmpty()) {
                            showToast(R.string.str_no_course_ware);
                        }
                        courseWareAdapter.setDataList(response.data);
                    }
                });
    }

    @Override
    public void courseWareItemOnClick(CourseWareBean.DataBean bean) {
        // Only the URL is handed on, under the "url" key that the web screen reads.
        CourseWareDetailsActivity.startActivity(this, bean.getUrl());
    }
}
