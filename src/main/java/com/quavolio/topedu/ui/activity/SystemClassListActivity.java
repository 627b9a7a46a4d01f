/*
 * Shows the system classes under one second-level project as a list, and opens a class's details
 * once the user is signed in. runActivity packs the project bean and a timestamp into the Intent,
 * and getIntentData reads them back. initData builds the title bar from the project name, and
 * initRecyclerView wires an adapter that shares the mList instance with the request callbacks.
 * Every onResume reloads the token and requests page one again, replacing mList and switching
 * between the list and the no-data layout. A tap with a token fetches the server time and then
 * opens SystemClassDetailsActivity; a tap without a token opens LoginActivity.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.SharedPrefUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.bean.IndexSystemClassBean;
import com.quavolio.topedu.model.bean.TwoProjectBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.model.request.SystemClassRequestBean;
import com.quavolio.topedu.ui.adapter.SystemClassListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemClassListActivity extends BaseActivity implements SystemClassListAdapter.SystemClassListOnClickListener {

    /**
     * Bundle key shared by runActivity and getIntentData for the serialized project bean; both
     * must use the same key or the bean reads back as null.
     */
    private static final String FRAGMENT_INTENT_FLAG = "FRAGMENT_INTENT_FLAG";

    @BindView(R.id.system_class_list_recycler_view)
    LRecyclerView mRecyclerView;
    @BindView(R.id.system_class_list_no_data_ll)
    LinearLayout noDataLl;

    private TwoProjectBean twoProjectBean;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private SystemClassListAdapter systemClassListAdapter;
    private List<IndexSystemClassBean.SystemClassBean> mList = new ArrayList<>();

    /**
     * Only page 1 with up to 40 items is ever requested, because pageNum never changes and
     * initRecyclerView turns off both load-more and pull-to-refresh.
     */
    private int pageSize = 40;
    private int pageNum = 1;
    private String token;

    /**
     * Read from the launching Intent, defaulting to 0 when absent, and handed to the adapter in
     * initRecyclerView, so getIntentData must run before that method.
     */
    private long time;//获取服务器时间戳

    /**
     * 启动方法
     *
     * @param context
     */
    public static void runActivity(Context context, TwoProjectBean twoProjectBean, long time) {
        Intent intent = new Intent(context, SystemClassListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(FRAGMENT_INTENT_FLAG, twoProjectBean);
        intent.putExtras(bundle);
        // The timestamp is added as a separate long extra beside the bean's bundle, and
        // getIntentData reads it back with getLongExtra under the same "time" key.
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    /**
     * 获取传递过来的参数
     */
    private void getIntentData() {
        //得到上一个Activity传递过来的值--start
        Intent intent = getIntent();
        if (intent != null) {
            // Expects the extras that runActivity writes; the bean is cast back from its
            // Serializable form.
            twoProjectBean = (TwoProjectBean) intent.getExtras().getSerializable(FRAGMENT_INTENT_FLAG);
            time = intent.getLongExtra("time", 0);
        }
        //得到上一个Activity传递过来的值--end
    }

    @Override
    public void initData() {
        super.initData();
        getIntentData();

        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_F7F7F7));
        // The title is the project name, an underscore, then the system-class string, so a project
        // named Math gives "Math_" followed by that string. twoProjectBean must already be set by
        // getIntentData above.
        mRootView.showTitle(twoProjectBean.getName() + "_" + getResources().getString(R.string.str_system_class));
        // The right-hand message icon opens the online consultation page in HomeH5MessageActivity.
        mRootView.showRightImg(R.drawable.ic_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在线咨询
                String url = "https://chat.example/chat/t1/chat.html?mcid=YOUR_MCID&mpid=YOUR_MPID";
                HomeH5MessageActivity.startActivity(SystemClassListActivity.this, url);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is read again on every resume, so after the user returns from LoginActivity
        // the next tap takes the details path instead of the login screen.
        token = SharedPrefUtil.get("token", null);
        // Each resume fetches page one again, and the response replaces the list instead of adding
        // to it.
        systemClassObservable(pageSize, pageNum);
    }

    @Override
    public void setData() {
        super.setData();
    }

    /**
     * 初始化下拉刷新RecyclerView
     */
    private void initRecyclerView() {
        //创建适配器
        systemClassListAdapter = new SystemClassListAdapter(this);
        //设置时间
        systemClassListAdapter.setTime(time);
        //设置数据
        systemClassListAdapter.setDataList(mList);
        // LRecyclerViewAdapter wraps the list adapter, and the view is given this wrapper, not
        // systemClassListAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(systemClassListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);//设置适配器
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.ds10)
                .setColorResource(R.color.color_FFFFFF)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));//设置布局管理器
        // With both refresh modes off, the list changes only through the request made in onResume.
        mRecyclerView.setPullRefreshEnabled(false);//设置是否可以下拉刷新
        mRecyclerView.setLoadMoreEnabled(false);//设置是否可以上拉加载
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_system_class_list;
    }

    @Override
    public void setListener() {
        super.setListener();
        // The adapter exists only after initRecyclerView has run, so this call depends on initView
        // having run first.
        systemClassListAdapter.setSystemClassOnClickListener(this);
    }

    /**
     * 系统班列表请求
     *
     * @param pageSize 每页显示条数
     * @param pageNum  页码
     */
    private void systemClassObservable(int pageSize, int pageNum) {
        // The load dialog is hidden again in onResponse, onFailure and onComplete, so whichever of
        // these fires closes it.
        showLoadDialog();
        Map<String, Object> map = new HashMap<>();
        SystemClassRequestBean systemClassRequestBean = new SystemClassRequestBean();
        systemClassRequestBean.setCompanyId("6149");
        // The condition filters by the current project's id, sent as a string, together with the
        // app's service-agent id and channel constants.
        systemClassRequestBean.setSecondProductId(twoProjectBean.getId() + "");
        systemClassRequestBean.setServiceAgentId(AppConstants.serviceAgentId);
        systemClassRequestBean.setChannel(AppConstants.channel);
        // The request body is a JSON object holding pageSize and pageNum, with the condition bean
        // nested under "condition".
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("condition", systemClassRequestBean);
        Http.post(Http.createService(Api.class)
                .queryCourseMore(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<IndexSystemClassBean>>() {
                    @Override
                    public void onResponse(BaseResponse<IndexSystemClassBean> response) {
                        hideLoadDialog();
                        // Only flag 1 counts as success; any other flag leaves mList and the
                        // visible layout as they were.
                        if (response.flag == 1) {
                            // Clearing before adding makes each response replace the earlier
                            // results, so repeated resumes never duplicate rows.
                            if (mList.size() > 0) {
                                mList.clear();
                            }
                            if (response.data != null) {
                                IndexSystemClassBean.PageInfoBean pageInfoBean = response.data.getPageInfo();
                                if (pageInfoBean != null) {
                                    List<IndexSystemClassBean.SystemClassBean> systemClassBeanList = pageInfoBean.getList();
                                    // A non-empty page shows the list, and an empty page hides it
                                    // and shows the no-data layout. A null data or pageInfo skips
                                    // both branches, leaving mList cleared and the previous
                                    // visibility in place.
                                    if (systemClassBeanList.size() > 0) {
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        noDataLl.setVisibility(View.GONE);
                                        mList.addAll(systemClassBeanList);
                                    } else {
                                        mRecyclerView.setVisibility(View.GONE);
                                        noDataLl.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        // Hides the dialog, then returns the base handler's result unchanged.
                        hideLoadDialog();
                        return super.onFailure(isNetWorkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                        // Hands mList to the adapter when the stream completes, after onResponse
                        // has refilled it.
                        systemClassListAdapter.setDataList(mList);
                    }
                });
    }

    @Override
    public void systemClassOnClick(IndexSystemClassBean.SystemClassBean bean, int currentItem) {
        // A non-empty token counts as signed in; a null or empty token sends the user to
        // LoginActivity.
        if (!TextUtils.isEmpty(token)) {
            // getDate fetches the server time first, so the details screen receives that time
            // together with the bean.
            getDate(bean);
        } else {
            LoginActivity.startActivity(this);
        }
    }

    /**
     * 获取时间戳
     */
    private void getDate(IndexSystemClassBean.SystemClassBean systemClassBean) {
        // The body is an empty JSON map; only the response's data, a server timestamp, is used.
        Map<String, String> map = new HashMap<>();
        Http.post(Http.createService(Api.class)
                .getDate(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<Long>>() {
                    @Override
                    public void onResponse(BaseResponse<Long> response) {
                        if (response.flag == 1) {
                            // This local time shadows the field, so the time taken from the Intent
                            // is left unchanged. On any flag other than 1, nothing opens.
                            long time = response.data;
                            SystemClassDetailsActivity.startActivity(SystemClassListActivity.this, systemClassBean, time);
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        return super.onFailure(isNetWorkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
