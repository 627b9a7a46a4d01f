/*
 * Shows the free classes of one second-level project in a two-column grid and starts playback when
 * a class is tapped. The project arrives from runActivity as a Serializable extra; it names the
 * title and supplies the id used in the list request. Each onResume reads the login token again
 * and requests the first page of up to 14 classes. The response replaces the contents of mList,
 * which is handed to the adapter when the request completes. Tapping an item sends a user without
 * a token to LoginActivity; otherwise the screen asks the server for a play value and opens
 * ALiPlayerActivity with it.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.SharedPrefUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.aliplayer.ALiPlayerActivity;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.bean.IndexFreeClassBean;
import com.quavolio.topedu.model.bean.TwoProjectBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.model.request.SystemClassRequestBean;
import com.quavolio.topedu.ui.adapter.FreeClassListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeClassListActivity extends BaseActivity implements FreeClassListAdapter.FreeClassListener {

    /**
     * Bundle key written by runActivity and read by getIntentData.
     */
    private static final String MORE_ACTIVITY_KEY = "FREE_CLASS_MORE";
    @BindView(R.id.free_class_list_recycler_view)
    LRecyclerView mRecyclerView;
    @BindView(R.id.free_class_list_no_data_ll)
    LinearLayout noDataLl;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private FreeClassListAdapter freeClassAdapter;
    /**
     * Shared with the adapter; it is cleared and refilled on each successful response rather than
     * appended to.
     */
    private List<IndexFreeClassBean.FreeListBean> mList = new ArrayList<>();
    /**
     * Paging is fixed because pageNum stays 1 and load-more is off, so only the first 14 items are
     * ever requested.
     */
    private int pageSize = 14;
    private int pageNum = 1;
    private TwoProjectBean twoProjectBean;
    /**
     * Null when no token is stored; freeOnClick uses its emptiness to choose between playback and
     * login.
     */
    private String token;

    public static void runActivity(Context context, TwoProjectBean twoProjectBean) {
        Intent intent = new Intent(context, FreeClassListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MORE_ACTIVITY_KEY, twoProjectBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_free_class_list;
    }

    @Override
    public void initData() {
        super.initData();
        token = SharedPrefUtil.get("token", null);
        getIntentData();

        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_E4E4E4));
        // twoProjectBean must already be set by getIntentData above; the title is the project
        // name, an underscore, then the free class label.
        mRootView.showTitle(twoProjectBean.getName() + "_" + getResources().getString(R.string.str_free_class));
        mRootView.showRightImg(R.drawable.ic_message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeH5MessageActivity.startActivity(FreeClassListActivity.this,
                        "https://chat.example/chat/t1/chat.html?mcid=6149&mpid=YOUR_MPID");
            }
        });
    }

    /**
     * Requires the intent built by runActivity: the extras bundle must exist and hold a
     * TwoProjectBean under MORE_ACTIVITY_KEY, because initData and every request dereference it.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        twoProjectBean = (TwoProjectBean) bundle.getSerializable(MORE_ACTIVITY_KEY);
    }

    @Override
    public void initView() {
        super.initView();
        initRecyleView();
    }

    @Override
    public void setData() {
        super.setData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The token is read again on every resume, so a token saved while another screen such as
        // LoginActivity was in front is used by the next tap. The list is also reloaded each time.
        token = SharedPrefUtil.get("token", null);
        freeClassObservable(pageSize, pageNum);
    }

    private void initRecyleView() {
        freeClassAdapter = new FreeClassListAdapter(this);
        freeClassAdapter.setDataList(mList);

        // Two columns; the same span count is passed to the item decoration so it spaces the cells
        // per column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(freeClassAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        SpacesItemDecoration decoration = SpacesItemDecoration.newInstance(getResources().getDimensionPixelSize(R.dimen.ds15), getResources().getDimensionPixelSize(R.dimen.ds15), layoutManager.getSpanCount(), ContextCompat.getColor(this, R.color.color_FFFFFF));
        mRecyclerView.addItemDecoration(decoration);
        // Pull-to-refresh and load-more are both off, so onResume is the only trigger for loading.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        freeClassAdapter.setFreeClassListener(this);
    }


    /**
     * The request body nests SystemClassRequestBean under condition, next to the paging values;
     * the project id is sent as a string.
     */
    private void freeClassObservable(int pageSize, int pageNum) {
        showLoadDialog();
        Map<String, Object> map = new HashMap<>();
        SystemClassRequestBean bean = new SystemClassRequestBean();
        bean.setCompanyId("6149");
        bean.setSecondProductId(String.valueOf(twoProjectBean.getId()));
        bean.setServiceAgentId(AppConstants.serviceAgentId);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("condition", bean);
        Http.post(Http.createService(Api.class)
                .feeClassList(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<IndexFreeClassBean>>() {
                    @Override
                    public void onResponse(BaseResponse<IndexFreeClassBean> response) {
                        hideLoadDialog();
                        if (response.flag == 1) {
                            // Old items are dropped before the new page is added, so repeated
                            // resumes do not duplicate rows. If data or pageInfo is missing, the
                            // list ends up empty while the visibility of the grid and the no-data
                            // view stays as it was.
                            if (mList.size() > 0) {
                                mList.clear();
                            }
                            if (response.data != null && response.data.getPageInfo() != null) {
                                List<IndexFreeClassBean.FreeListBean> list = response.data.getPageInfo().getList();
                                // An empty page swaps the grid for the no-data layout, and a
                                // non-empty page swaps back.
                                if (list.size() > 0) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    noDataLl.setVisibility(View.GONE);
                                    mList.addAll(list);
                                } else {
                                    mRecyclerView.setVisibility(View.GONE);
                                    noDataLl.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        hideLoadDialog();
                        return super.onFailure(isNetWorkError, msg);
                    }

                    // The adapter receives the refilled list only here, after onResponse has
                    // updated mList; hideLoadDialog is called here as well as in onResponse and
                    // onFailure.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                        freeClassAdapter.setDataList(mList);
                    }
                });
    }

    @Override
    public void freeOnClick(IndexFreeClassBean.FreeListBean bean) {
        // A tap without a token opens the login screen; with a token, items lacking a positive id
        // or a courseId are ignored.
        if (!TextUtils.isEmpty(token)) {
            if (bean.getId() > 0 && !TextUtils.isEmpty(bean.getCourseId())) {
                getAliVid(bean);
            }
        } else {
            LoginActivity.startActivity(this);
        }
    }

    /**
     * Sends the course id as videoId and the item id as recordedDetailId, with type live. A
     * non-empty string in data is passed to ALiPlayerActivity together with the item's name,
     * learning count and image.
     */
    private void getAliVid(IndexFreeClassBean.FreeListBean freeClassBean) {
        Map<String, String> map = new HashMap<>();
        map.put("videoId", freeClassBean.getCourseId());
        map.put("recordedDetailId", String.valueOf(freeClassBean.getId()));
        map.put("type", "live");
        Http.post(Http.createService(Api.class)
                .play(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response) {
                        if (response.flag == 1) {
                            String str = response.data;
                            if (!TextUtils.isEmpty(str)) {
                                ALiPlayerActivity.player(FreeClassListActivity.this, str, freeClassBean.getName(), freeClassBean.getLearningNum(), freeClassBean.getImage(), 1);
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        return super.onFailure(isNetWorkError, msg);
                    }
                });
    }

}
