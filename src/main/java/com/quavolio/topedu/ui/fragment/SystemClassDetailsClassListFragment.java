/*
 * Shows a course's class schedule as a list. newInstance stores the id in the arguments, initData
 * reads it back, and initView sets up the LRecyclerView and runs the query only when the id is
 * non-empty. The response is reshaped into a tree, with detail items added under blocks and blocks
 * added under each class bean. The tree is then copied into mList, the list the adapter was given
 * at setup. The request is sent once per view; pull-to-refresh and load-more are off.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.norlaza.lib.base.BaseFragment;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.bean.SystemClassDetailsClassListBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.adapter.SystemClassDetailsClassListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemClassDetailsClassListFragment extends BaseFragment {

    /**
     * Argument key shared by newInstance and initData; both must use it for the id to arrive.
     */
    private static String FRAGMENT_ID = "FRAGMENT_ID";

    @BindView(R.id.system_class_details_class_list_recycler_view)
    LRecyclerView mRecyclerView;

    @BindView(R.id.system_class_details_class_list_no_data_ll)
    LinearLayout noDataLl;

    private String commodityId;


    /**
     * The same list instance is handed to the adapter at setup and again after a query completes.
     * It is refilled in place and never replaced.
     */
    private List<SystemClassDetailsClassListBean> mList = new ArrayList<>();
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private SystemClassDetailsClassListAdapter systemClassDetailsClassListAdapter;


    /**
     * Android recreates fragments through a public no-argument constructor, so the id travels in
     * the arguments rather than through a constructor.
     */
    public SystemClassDetailsClassListFragment() {
    }


    public static SystemClassDetailsClassListFragment newInstance(String commodityId) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_ID, commodityId);
        SystemClassDetailsClassListFragment fragment = new SystemClassDetailsClassListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_system_class_details_class_list, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            commodityId = arguments.getString(FRAGMENT_ID);
        }
        mRootView.hideTitleBar();
    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        initRecyclerView();
        // With no id in the arguments, the list stays empty and nothing is requested.
        if (!TextUtils.isEmpty(commodityId)) {
            queryCourseModuleList(commodityId);
        }
    }


    /**
     * 配置recyclerView
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        systemClassDetailsClassListAdapter = new SystemClassDetailsClassListAdapter(getActivity());
        systemClassDetailsClassListAdapter.setDataList(mList);
        // LRecyclerViewAdapter wraps the plain adapter; the LRecyclerView takes this wrapper, not
        // the inner adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(systemClassDetailsClassListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        final DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.ds1)
                .setColorResource(R.color.color_E4E4E4)
                .build();
        mRecyclerView.addItemDecoration(divider);
        // Refresh and load-more are both disabled because the schedule is loaded in one request,
        // with no paging.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
    }

    /**
     * 查询课表
     */
    private void queryCourseModuleList(String commodityId) {
        showLoadDialog();
        Map<String, String> params = new HashMap<>();
        params.put("courseClassId", commodityId);
        params.put("companyId", "6149");
        Http.post(Http.createService(Api.class).queryCourseModuleList(RequestJsonBody.getInstance().getRequestForJson(params)))
                .subscribe(new DefaultObservers<BaseResponse<List<SystemClassDetailsClassListBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<SystemClassDetailsClassListBean>> response) {
                        // Clears old rows first so a repeated response replaces the list instead
                        // of adding to it.
                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        // A flag of 1 is treated as success; any other flag leaves mList empty and
                        // the visibility of both views unchanged.
                        if (response.flag == 1) {
                            List<SystemClassDetailsClassListBean> data = response.data;
                            if (data.size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noDataLl.setVisibility(View.GONE);
                                // Builds a two-level tree inside each class bean. For example, a
                                // class with blocks A (3 details) and B (1 detail) ends with A
                                // holding 3 sub items, B holding 1, and the class holding A and B.
                                for (int i = 0; i < data.size(); i++) {
                                    SystemClassDetailsClassListBean systemClassDetailsClassListBean = data.get(i);
                                    // Null class entries are skipped here, but the addAll below
                                    // still copies them into mList.
                                    if (systemClassDetailsClassListBean != null) {
                                        List<SystemClassDetailsClassListBean.CourseModuleBlockListBean> courseModuleBlockList = systemClassDetailsClassListBean.getCourseModuleBlockList();
                                        for (int j = 0; j < courseModuleBlockList.size(); j++) {
                                            SystemClassDetailsClassListBean.CourseModuleBlockListBean courseModuleBlockListBean = courseModuleBlockList.get(j);
                                            List<SystemClassDetailsClassListBean.CourseModuleDetailListBean> courseModuleDetailList = courseModuleBlockListBean.getCourseModuleDetailList();
                                            for (int k = 0; k < courseModuleDetailList.size(); k++) {
                                                courseModuleBlockListBean.addSubItem(courseModuleDetailList.get(k));
                                            }
                                            systemClassDetailsClassListBean.addSubItem(courseModuleBlockList.get(j));
                                        }
                                    }
                                }
                                // Only the top-level class beans go into mList; blocks and details
                                // are reached through their sub items.
                                mList.addAll(data);
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                noDataLl.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        // onResponse never hides the dialog, so the dialog is closed either here
                        // or in onComplete.
                        hideLoadDialog();
                        return super.onFailure(isNetWorkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                        // Gives the refilled list to the adapter again once the stream completes,
                        // after the tree has been built.
                        systemClassDetailsClassListAdapter.setDataList(mList);
                    }
                });
    }


}
