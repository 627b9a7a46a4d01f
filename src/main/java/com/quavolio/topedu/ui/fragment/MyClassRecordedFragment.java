/*
 * Shows a course's recorded playback as a three-level list of modules, blocks and detail rows, and
 * opens a player when a detail is tapped. newInstance stores the course id in the arguments and
 * initData reads it back. initView then sets up the list and starts the detail query when the id
 * is non-empty. The query response is folded into mList, which is handed to the adapter. A tapped
 * detail is routed by its vendor code either to the ALI token request or to the HT playback
 * request, and each of these starts a player activity on success.
 */
package com.quavolio.topedu.ui.fragment;

import android.content.Intent;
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
import com.quavolio.topedu.aliplayer.ALiPlayerActivity;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.bean.HTRecordedBean;
import com.quavolio.topedu.model.bean.LiveLoginBean;
import com.quavolio.topedu.model.bean.MyClassRecordedBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.player.activity.LiveNativeActivity;
import com.quavolio.topedu.player.activity.PlaybackNativeActivity;
import com.quavolio.topedu.ui.adapter.MyClassRecordedAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名称：我的课程回放
 */
public class MyClassRecordedFragment extends BaseFragment implements MyClassRecordedAdapter.PlayBackListener {
    /**
     * Both views are bound by MyClassRecordedFragment_ViewBinding; the query response shows one
     * and hides the other.
     */
    @BindView(R.id.my_class_recorded_recycler_view)
    LRecyclerView mRecyclerView;
    @BindView(R.id.my_class_recorded_no_data_ll)
    LinearLayout noDataLl;

    private MyClassRecordedAdapter myClassLiveClassAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Holds one entry per course module, each carrying its blocks and their details as sub items.
     */
    private List<MyClassRecordedBean.CourseModuleBean> mList = new ArrayList<>();//课程列表

    /**
     * Argument key under which newInstance stores the course id and initData reads it back.
     */
    private static String FRAGMENT_ID = "FRAGMENT_ID";
    /**
     * Course id from the arguments; it stays null when the fragment has no arguments.
     */
    private String id;

    /**
     * Puts the id in the fragment's arguments rather than a field, so it is still there when the
     * system recreates the fragment from those arguments.
     */
    public static MyClassRecordedFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_ID, id);
        MyClassRecordedFragment fragment = new MyClassRecordedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_class_recorded, container, false);
    }

    @Override
    public void initData() {
        //隐藏TitleBar
        mRootView.hideTitleBar();
        // Arguments are optional here; without them id stays null and initView skips the query.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString(FRAGMENT_ID);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The list is set up before the query starts, because the response handler writes to
        // mRecyclerView, noDataLl and the adapter.
        initRecyclerView();

        //我的课程-回放列表明细
        if (!TextUtils.isEmpty(id)) {
            queryCourseRecordDetail(id);
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // mList is handed to the adapter here while still empty, and again in onComplete once the
        // query has filled it.
        myClassLiveClassAdapter = new MyClassRecordedAdapter(getActivity());
        myClassLiveClassAdapter.setDataList(mList);

        // The adapter is wrapped in an LRecyclerViewAdapter, which is the adapter type
        // LRecyclerView is given.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myClassLiveClassAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        /**DividerDecoration{@link DividerDecoration},该类是一个GridView/ListView的分割线* */
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.ds1)
                .setColorResource(R.color.color_E4E4E4)
                .build();

        mRecyclerView.addItemDecoration(divider);

        // Pull-to-refresh and load-more are both off, so the list is filled only by the single
        // query started in initView.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        // Registers this fragment as the adapter's PlayBackListener, so a tapped detail reaches
        // playBackOnClick.
        myClassLiveClassAdapter.setPlayBackListener(this);
    }

    /**
     * 我的课程回放明细
     */
    private void queryCourseRecordDetail(String detailId) {
        // The course id is the only field, sent as a JSON body built by RequestJsonBody.
        Map<String, String> map = new HashMap<>();
        map.put("id", detailId);
        Http.post(Http.createService(Api.class)
                .queryCourseRecordDetail(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<MyClassRecordedBean>>() {
                    @Override
                    public void onResponse(BaseResponse<MyClassRecordedBean> response) {
                        // Only flag 1 is handled; any other flag leaves the list and its views as
                        // they were.
                        if (response.flag == 1) {
                            // A null module list shows the no-data layout; an empty one changes no
                            // visibility.
                            if (response.data.getCourseModule() != null) {
                                List<MyClassRecordedBean.CourseModuleBean> courseModuleBeanList = response.data.getCourseModule();
                                if (!courseModuleBeanList.isEmpty()) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    noDataLl.setVisibility(View.GONE);

                                    int courseSize = courseModuleBeanList.size();
                                    if (courseSize > 0) {
                                        // Builds the tree bottom-up: each detail is added to its
                                        // block, then the block to its module, then the module to
                                        // mList. For example, a module with two blocks, the first
                                        // holding three details, ends up with two sub items, and
                                        // the first of those has three.
                                        for (int i = 0; i < courseSize; i++) {
                                            MyClassRecordedBean.CourseModuleBean courseModuleBean = courseModuleBeanList.get(i);
                                            // A module without a block list is still added to
                                            // mList, just with no sub items.
                                            if (courseModuleBean.getCourseModuleRecordBlock() != null) {
                                                List<MyClassRecordedBean.CourseModuleRecordBlockBean> moduleBlockBeanList = courseModuleBean.getCourseModuleRecordBlock();
                                                if (!moduleBlockBeanList.isEmpty()) {
                                                    int moduleSize = moduleBlockBeanList.size();
                                                    if (moduleSize > 0) {
                                                        for (int j = 0; j < moduleSize; j++) {
                                                            MyClassRecordedBean.CourseModuleRecordBlockBean courseModuleBlockBean = moduleBlockBeanList.get(j);
                                                            List<MyClassRecordedBean.CourseModuleRecordDetailBean> courseModuleRecordDetailList = courseModuleBlockBean.getCourseModuleRecordDetail();
                                                            // A null detail list leaves the block with no
                                                            // children.
                                                            if (courseModuleRecordDetailList != null && courseModuleRecordDetailList.size() > 0) {
                                                                for (int k = 0; k < courseModuleRecordDetailList.size(); k++) {
                                                                    courseModuleBlockBean.addSubItem(courseModuleRecordDetailList.get(k));
                                                                }
                                                            }
                                                            // The block is added to its module whether or not it
                                                            // received any details.
                                                            courseModuleBean.addSubItem(moduleBlockBeanList.get(j));
                                                        }
                                                    }
                                                }
                                            }
                                            // Modules are appended without clearing mList first,
                                            // so each response adds to whatever the list already
                                            // holds.
                                            mList.add(courseModuleBean);
                                        }
                                    }
                                }
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                noDataLl.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean netWorkError, String flag) {
                        // Failure handling is left to DefaultObservers, and its return value is
                        // passed through unchanged.
                        return super.onFailure(netWorkError, flag);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Hands the list to the adapter after onResponse has appended all modules.
                        myClassLiveClassAdapter.setDataList(mList);
                    }
                });
    }

    /**
     * 回放点击
     */
    @Override
    public void playBackOnClick(MyClassRecordedBean.CourseModuleRecordDetailBean detail) {
        // Routing goes by the suffix of the code: a code ending in HT goes to getRecordHT, one
        // ending in ALI goes to getAliVid, and any other code opens nothing.
        String vendorCode = detail.getVendorCode();
        if (vendorCode.endsWith("HT")) {
            //HT
            getRecordHT(detail.getCourseModuleRecordVideoId(), "", "-1");
        } else if (vendorCode.endsWith("ALI")) {
            // The numeric detail id is sent as a string, and the detail name is passed on to
            // ALiPlayerActivity.player.
            getAliVid(detail.getCourseModuleRecordVideoId(), String.valueOf(detail.getCourseModuleRecordDetailId()), detail.getCourseModuleRecordDetailName());
        }
    }

    /**
     * 阿里回放
     */
    private void getAliVid(String vid, String courseModuleRecordDetailId, String courseModuleRecordDetailName) {
        // Requests a play token for the video; response.data is that token as a plain string.
        Map<String, String> map = new HashMap<>();
        map.put("videoId", vid);
        map.put("recordedDetailId", courseModuleRecordDetailId);
        Http.post(Http.createService(Api.class).play(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response) {
                        if (response.flag == 1) {
                            String videoToken = response.data;
                            // The player opens only for flag 1 and a non-empty token; otherwise
                            // the tap has no visible effect.
                            if (!TextUtils.isEmpty(videoToken)) {
                                ALiPlayerActivity.player(getActivity(), videoToken, courseModuleRecordDetailName, 0, "", 2);
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean netWorkError, String flag) {
                        return super.onFailure(netWorkError, flag);
                    }
                });
    }

    /**
     * 录播
     */
    private void getRecordHT(String vid, String miniProgramAppId, String customerId) {
        // Sends vid, mini program app id and customer id as given by the caller, plus fixed
        // companyId and playType values.
        Map<String, String> map = new HashMap<>();
        map.put("vid", vid);
        map.put("miniProgramAppId", miniProgramAppId);
        map.put("companyId", "6149");
        map.put("customerId", customerId);
        map.put("playType", "2");
        Http.post(Http.createService(Api.class).courseRecordEnterHtLive(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<HTRecordedBean>>() {
                    @Override
                    public void onResponse(BaseResponse<HTRecordedBean> response) {
                        if (response.flag == 1) {
                            // The token comes from the response's playback DTO.
                            // PlaybackNativeActivity is started only when both the token and vid
                            // are non-empty, and it receives them as the extras token and id.
                            String accessToken = response.data.getCourseAccessPlaybackRespDTO().getAccess_token();
                            if (!TextUtils.isEmpty(accessToken)) {
                                if (!TextUtils.isEmpty(vid)) {
                                    Intent intent = new Intent(getActivity(), PlaybackNativeActivity.class);
                                    intent.putExtra("token", accessToken);
                                    intent.putExtra("id", vid);
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean netWorkError, String flag) {
                        return super.onFailure(netWorkError, flag);
                    }
                });
    }

    /**
     * HT 对应课程id 获取token
     */
    private void publicHomeLogin(String courseId, int type) {
        // Requests HT access for a course. type 2 starts LiveNativeActivity with the live access
        // token. type 3 starts PlaybackNativeActivity with the playback token and the course id.
        // Any other type opens nothing.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        Http.post(Http.createService(Api.class).publicHomeLogin(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<LiveLoginBean>>() {
                    @Override
                    public void onResponse(BaseResponse<LiveLoginBean> response) {
                        if (response.flag == 1) {
                            if (type == 2) {
                                // Each branch reads its own DTO and launches nothing when that DTO
                                // is null or its token is empty.
                                if (response.data.getCourseAccessRespDTO() != null) {
                                    String accessToken = response.data.getCourseAccessRespDTO().getAccess_token();
                                    if (!TextUtils.isEmpty(accessToken)) {
                                        Intent intent = new Intent(getActivity(), LiveNativeActivity.class);
                                        intent.putExtra("token", accessToken);
                                        startActivity(intent);
                                    }
                                }
                            } else if (type == 3) {
                                if (response.data.getCourseAccessPlaybackRespDTO() != null) {
                                    String accessToken = response.data.getCourseAccessPlaybackRespDTO().getAccess_token();
                                    if (!TextUtils.isEmpty(accessToken)) {
                                        // The playback screen also needs the course id as its id
                                        // extra, so an empty course id opens nothing.
                                        if (!TextUtils.isEmpty(courseId)) {
                                            Intent intent = new Intent(getActivity(), PlaybackNativeActivity.class);
                                            intent.putExtra("token", accessToken);
                                            intent.putExtra("id", courseId);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean netWorkError, String flag) {
                        return super.onFailure(netWorkError, flag);
                    }
                });
    }
}
