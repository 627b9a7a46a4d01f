/*
 * Shows the user's class list in a vertical LRecyclerView and switches between the list, an
 * empty-data panel and a login prompt. Each onResume rereads the stored token. With a token it
 * posts a query for the configured service agent and refills mList; without one it shows the login
 * prompt. The adapter is built once in initView over the shared mList, and setListener needs that
 * adapter to exist. Item taps open class details if a token was present at the last resume,
 * otherwise the login screen.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.util.eventbus.Event;
import com.norlaza.lib.util.eventbus.EventBusUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.bean.MyClassBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.activity.LoginActivity;
import com.quavolio.topedu.ui.activity.MyClassDetailsActivity;
import com.quavolio.topedu.ui.adapter.MyClassAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyClassFragment extends BaseFragment implements MyClassAdapter.MyClassItemOnClickListener {

    @BindView(R.id.my_class_recycler_view)
    LRecyclerView mRecyclerView;

    @BindView(R.id.my_class_no_data_ll)
    LinearLayout noDataLl;

    @BindView(R.id.my_class_login_submit_tv)
    TextView loginTv;

    @BindView(R.id.my_class_login_ll)
    LinearLayout loginLl;

    @BindView(R.id.my_class_no_data_alert_ll)
    LinearLayout noDataAlertLl;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private MyClassAdapter myClassAdapter;

    /**
     * Single list instance shared with the adapter; queries clear and refill it in place rather
     * than replacing it.
     */
    private List<MyClassBean> mList = new ArrayList<>();

    /**
     * Captured on each onResume, so itemOnClick decides between details and login from the state
     * at the last resume, not at tap time.
     */
    private String token;


    @Override
    protected View inflaterContentView(LayoutInflater inflaterView, ViewGroup parent, Bundle savedInstanceState) {
        return inflaterView.inflate(R.layout.fragment_my_class, parent, false);
    }


    @Override
    public void initData() {
        super.initData();
        mRootView.hideTitleBar();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initRecyclerView();
    }


    /**
     * Publishes a JUMP_HOME_FRAGMENT event instead of navigating directly; the switch itself
     * happens in whatever subscribes to that event.
     */
    @OnClick(R.id.my_class_select_class_tv)
    public void onLick(View view) {
        switch (view.getId()) {
            case R.id.my_class_select_class_tv:
                EventBusUtil.sendEvent(new Event<>("JUMP_HOME_FRAGMENT"));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume so that coming back with a saved token triggers a fresh query; a
        // null or empty token takes the logged-out branch.
        token = SharedPrefUtil.get("token", null);
        if (!TextUtils.isEmpty(token)) {
            queryMyClassList();
        } else {
            // Logged-out state: list and empty-data alert hidden, login prompt and empty panel
            // shown.
            mRecyclerView.setVisibility(View.GONE);
            noDataAlertLl.setVisibility(View.GONE);
            loginLl.setVisibility(View.VISIBLE);
            noDataLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // myClassAdapter is created in initRecyclerView via initView, so this must run after
        // initView or it throws a NullPointerException.
        myClassAdapter.setItemOnClickListener(this);
    }

    @OnClick(R.id.my_class_login_submit_tv)
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.my_class_login_submit_tv:
                startActivity(LoginActivity.class);
                break;
        }
    }



    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myClassAdapter = new MyClassAdapter(getActivity());
        myClassAdapter.setDataList(mList);
        // LRecyclerViewAdapter wraps MyClassAdapter, and the LRecyclerView receives the wrapper
        // rather than MyClassAdapter itself.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myClassAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.ds10)
                .setColorResource(R.color.color_FFFFFF)
                .build();
        mRecyclerView.addItemDecoration(divider);
        // With pull-to-refresh and load-more both off, the only reload path is onResume calling
        // queryMyClassList.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
    }


    private void queryMyClassList() {
        // The dialog is hidden again in onResponse, onFailure and onComplete, so success, failure
        // and completion each dismiss it.
        showLoadDialog();
        Map<String, String> requestMap = new HashMap<>();
        // The only request field is the service agent ID from AppConstants; the token is not put
        // into this map.
        requestMap.put("serviceAgentId", AppConstants.serviceAgentId);
        Http.post(Http.createService(Api.class).queryMyClassList(RequestJsonBody.getInstance().getRequestForJson(requestMap)))
                .subscribe(new DefaultObservers<BaseResponse<List<MyClassBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<MyClassBean>> response) {
                        hideLoadDialog();
                        // Non-empty result: mList is replaced by the response, login prompt and
                        // empty panel are hidden, and the list is shown. Empty result: the list is
                        // hidden, the empty panel and its alert are shown, and mList keeps its
                        // previous contents.
                        if (!response.data.isEmpty()) {
                            if (mList.size() > 0) {
                                mList.clear();
                            }
                            mList.addAll(response.data);
                            loginLl.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            noDataLl.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            loginLl.setVisibility(View.GONE);
                            noDataLl.setVisibility(View.VISIBLE);
                            noDataAlertLl.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWork, String message) {
                        hideLoadDialog();
                        // Defers to DefaultObservers for the failure handling and returns its
                        // result unchanged.
                        return super.onFailure(isNetWork, message);
                    }

                    @Override
                    public void onComplete() {
                        hideLoadDialog();
                        super.onComplete();
                        // The adapter receives mList here, after the stream completes, not in
                        // onResponse, so new rows appear only once onComplete runs.
                        myClassAdapter.setDataList(mList);
                    }
                });
    }

    @Override
    public void itemOnClick(MyClassBean myClassBean, int position) {
        if (!TextUtils.isEmpty(token)) {
            //班级详情页
            MyClassDetailsActivity.startActivity(getActivity(), myClassBean);
        } else {
            LoginActivity.startActivity(getActivity());
        }
    }
}
