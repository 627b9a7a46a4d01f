/*
 * Home screen for one project. It loads banners, open, free and system classes, news items and a
 * server timestamp in one ordered request chain, then shows them as titled sections in a
 * pull-to-refresh list under two header views. requestIndexData chains six Retrofit observables,
 * each with its own converter, so onNext can route each result by its runtime type into a field.
 * onComplete then rebuilds mVisitables from those fields and hands them to IndexAdapter. The
 * fragment listens for item clicks, through ListTypeFactory, and header clicks; several handlers
 * check the saved login token and send the user to LoginActivity when it is empty. Open-class
 * clicks branch by platform code into the native, BJY or ALiPlayerActivity players after further
 * requests, and list screens open only after getDate fetches a server timestamp to pass along.
 */
package com.quavolio.topedu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.norlaza.lib.base.BaseFragment;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.NetWorkUtils;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.util.XLog;
import com.quavolio.topedu.R;
import com.quavolio.topedu.aliplayer.ALiPlayerActivity;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.config.UrlConfig;
import com.quavolio.topedu.model.bean.BjyPlayBackBean;
import com.quavolio.topedu.model.bean.BjySignBean;
import com.quavolio.topedu.model.bean.IndexBannerBean;
import com.quavolio.topedu.model.bean.IndexFreeClassBean;
import com.quavolio.topedu.model.bean.IndexNewsAppBean;
import com.quavolio.topedu.model.bean.IndexOpenClassBean;
import com.quavolio.topedu.model.bean.IndexQuestionBean;
import com.quavolio.topedu.model.bean.IndexSystemClassBean;
import com.quavolio.topedu.model.bean.LiveLoginBean;
import com.quavolio.topedu.model.bean.TwoProjectBean;
import com.quavolio.topedu.model.cnverter.DateConverter;
import com.quavolio.topedu.model.cnverter.FreeConverter;
import com.quavolio.topedu.model.cnverter.IndexBannerConverter;
import com.quavolio.topedu.model.cnverter.NewsConverter;
import com.quavolio.topedu.model.cnverter.OpenConverter;
import com.quavolio.topedu.model.cnverter.SystemConverter;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.model.request.SystemClassRequestBean;
import com.quavolio.topedu.player.activity.LiveNativeActivity;
import com.quavolio.topedu.player.activity.PlaybackNativeActivity;
import com.quavolio.topedu.ui.activity.FreeClassListActivity;
import com.quavolio.topedu.ui.activity.LoginActivity;
import com.quavolio.topedu.ui.activity.NewPeopleActivity;
import com.quavolio.topedu.ui.activity.NewsMoreActivity;
import com.quavolio.topedu.ui.activity.OpenClassListActivity;
import com.quavolio.topedu.ui.activity.QuestionIndexActivity;
import com.quavolio.topedu.ui.activity.SystemClassDetailsActivity;
import com.quavolio.topedu.ui.activity.SystemClassListActivity;
import com.quavolio.topedu.ui.adapter.IndexAdapter;
import com.quavolio.topedu.ui.adapter.index.Category;
import com.quavolio.topedu.ui.adapter.index.Visitable;
import com.quavolio.topedu.ui.adapter.index.adapter.FreeClassAdapter;
import com.quavolio.topedu.ui.adapter.index.adapter.NewsAppAdapter;
import com.quavolio.topedu.ui.adapter.index.adapter.OpenClassAdapter;
import com.quavolio.topedu.ui.adapter.index.adapter.SystemClassAdapter;
import com.quavolio.topedu.ui.adapter.index.factory.ListTypeFactory;
import com.quavolio.topedu.ui.adapter.index.holder.CategoryViewHolder;
import com.quavolio.topedu.ui.adapter.index.holder.QuestionViewHolder;
import com.quavolio.topedu.ui.adapter.index.list.FreeClassList;
import com.quavolio.topedu.ui.adapter.index.list.NewsAppList;
import com.quavolio.topedu.ui.adapter.index.list.OpenClassList;
import com.quavolio.topedu.ui.adapter.index.list.QuestionList;
import com.quavolio.topedu.ui.adapter.index.list.SystemClassList;
import com.quavolio.topedu.ui.view.IndexClassHeaderView;
import com.quavolio.topedu.ui.view.IndexViewPagerHeaderView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 首页
 */

public class IndexFragment extends BaseFragment implements OpenClassAdapter.OpenClassOnClickListener, SystemClassAdapter.SystemClassOnClickListener, FreeClassAdapter.FreeClassOnClickListener,
        QuestionViewHolder.QuestionSwitchOnClickListener, NewsAppAdapter.NewsAppOnClickListener, CategoryViewHolder.CategoryOnClickListener, IndexClassHeaderView.HeaderOnClickListener, IndexViewPagerHeaderView.HeadBannerListener {
    /**
     * Filled by ButterKnife from R.id.index_recycler_view; initRecyclerView configures it, so it
     * must be bound by the time initView runs.
     */
    @BindView(R.id.index_recycler_view)
    LRecyclerView mRecyclerView;
    /**
     * Wraps indexAdapter so the banner pager and class header can sit above the section rows; the
     * header views are added to this wrapper, not to IndexAdapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private IndexAdapter indexAdapter;
    /**
     * Created once in initData and shared with IndexAdapter; it also holds the item click
     * listeners set in setListener and the server time set in onComplete.
     */
    private ListTypeFactory listTypeFactory;
    private IndexViewPagerHeaderView headViewPager;
    private IndexClassHeaderView headClassView;
    /**
     * Each data field below is cleared and refilled in onNext only when its source returns a
     * non-empty result, so an empty reply leaves the previous entries in place for the next
     * rebuild.
     */
    private List<IndexBannerBean> bannerList = new ArrayList<>();
    private List<IndexOpenClassBean> openClassList = new ArrayList<>();
    private List<IndexFreeClassBean.FreeListBean> freeClassList = new ArrayList<>();
    private List<IndexSystemClassBean.SystemClassBean> systemClassList = new ArrayList<>();
    /**
     * Never refilled here: the same freshly constructed bean backs the question section that is
     * added on every refresh.
     */
    private IndexQuestionBean indexQuestionBean = new IndexQuestionBean();
    private List<IndexNewsAppBean> newsAppList = new ArrayList<>();
    /**
     * Ordered rows given to IndexAdapter; cleared and rebuilt in onComplete after every load that
     * finishes without error.
     */
    private List<Visitable> mVisitables = new ArrayList<>();
    /**
     * Login token read from SharedPrefUtil; null or empty counts as logged out in every
     * TextUtils.isEmpty check below, and it is re-read before each reload.
     */
    private String token;
    private static final int JUMP_OPEN_CLASS_LIST = 1;// 公开课列表
    private static final int JUMP_SYSTEM_CLASS_LIST = 2;// 系统课列表
    private static final int JUMP_SYSTEM_CLASS_DETAILS_LIST = 3;// 系统课详情

    /**
     * Fixed paging for the system and free class requests: page 1 with 4 items per page; nothing
     * in this class changes them, and load-more is turned off.
     */
    private int pageSize = 4, pageNum = 1;
    /**
     * Server timestamp from dateObservable, passed to listTypeFactory in onComplete; if a load
     * fails before the date source runs, the last value is kept.
     */
    private long time;


    /**
     * 创建携带项目参数的首页实例
     */
    public static IndexFragment newInstance(TwoProjectBean twoProjectBean) {
        IndexFragment fragment = new IndexFragment();
        Bundle bundle = new Bundle();
        // Stored under FRAGMENT_ID and read back in initData; putSerializable requires
        // TwoProjectBean to be Serializable.
        bundle.putSerializable(FRAGMENT_ID, twoProjectBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Bundle key shared by newInstance and initData, so both sides read and write the project bean
     * under the same name.
     */
    public static String FRAGMENT_ID = "PROJECT_ID";
    /**
     * Project this page shows. The request builders and several click handlers dereference it, so
     * it must come from the arguments before requestIndexData or those handlers run.
     */
    private TwoProjectBean twoProjectBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    @Override
    public void initData() {
        // The arguments are optional here, but the project bean is needed later by every request
        // that builds a body from it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            twoProjectBean = (TwoProjectBean) bundle.getSerializable(FRAGMENT_ID);
        }
        token = SharedPrefUtil.get("token", null);
        mRootView.hideTitleBar();
        // listTypeFactory must exist before initRecyclerView hands it to IndexAdapter; the null
        // check keeps the first factory if initData runs again.
        if (listTypeFactory == null) {
            listTypeFactory = new ListTypeFactory(getActivity());
        }
    }

    @Override
    protected void errorReload() {
        super.errorReload();
        // Retry path from the error view: if the device is still offline, the error view is shown
        // again with the same code; otherwise the page reloads with a freshly read token.
        if (!NetWorkUtils.isNetworkConnected()) {
            showLoadErrorView(10001);
            return;
        }
        token = SharedPrefUtil.get("token", null);
        requestIndexData();
        // requestIndexData subscribes on a new thread and returns at once, so the load view is
        // hidden as soon as the reload starts, while the load dialog covers the network wait.
        hideLoadView();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from LoginActivity or another screen reloads the
        // whole page with the token as it is now saved.
        if (!NetWorkUtils.isNetworkConnected()) {
            showLoadErrorView(10001);
            return;
        }
        token = SharedPrefUtil.get("token", null);
        requestIndexData();

    }

    /**
     * 初始化
     */
    private void initRecyclerView() {

        // The list is a plain vertical list; all section types are rendered by IndexAdapter
        // through listTypeFactory.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        indexAdapter = new IndexAdapter(listTypeFactory);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(indexAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Headers are added in order: banner pager first, class shortcut header second. Both sit
        // above the IndexAdapter rows and get this fragment as their listener.
        headViewPager = new IndexViewPagerHeaderView(getActivity());
        headViewPager.setHeadBannerListener(this);
        mLRecyclerViewAdapter.addHeaderView(headViewPager);

        headClassView = new IndexClassHeaderView(getActivity());
        mLRecyclerViewAdapter.addHeaderView(headClassView);

        headClassView.setHeaderOnClickListener(this);
        // Pull-to-refresh only; paging is off because the page number and size stay fixed.
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh repeats the onResume path: if offline it shows the error view,
                // otherwise it reloads with the current token.
                if (!NetWorkUtils.isNetworkConnected()) {
                    showLoadErrorView(10001);
                    return;
                }
                token = SharedPrefUtil.get("token", null);
                requestIndexData();

            }
        });

    }

    @Override
    public void setListener() {
        super.setListener();
        // Registers this fragment with ListTypeFactory for each kind of item click; the two header
        // views already got their listeners in initRecyclerView.
        listTypeFactory.setOpenClassOnClickListener(this);
        listTypeFactory.setSystemClassOnClickListener(this);
        listTypeFactory.setFreeClassOnClickListener(this);
        listTypeFactory.setQuestionSwitchOnClickListener(this);
        listTypeFactory.setNewsAppOnClickListener(this);
        listTypeFactory.setCategoryOnClickListener(this);
    }

    @Override
    public void openClassOnClick(IndexOpenClassBean openClassBean, int position, int FlAG) {
        // FlAG selects the action: 1 toggles the appointment, 2 enters the live class, 3 opens its
        // playback, and any other value does nothing. All three send a logged-out user to
        // LoginActivity first.
        String code = openClassBean.getPlatformCode();
        // Group id is needed only by the BJY paths, as the groupId for webSign.
        int groudId=openClassBean.getGroupId();

        if (FlAG == 2) {
            if (TextUtils.isEmpty(token)) {
                LoginActivity.startActivity(getActivity());
            } else {
                // Ids of zero or below are ignored for live entry, with no message.
                if (openClassBean.getId() > 0) {
                    // The platform code picks the live provider: "HT" uses the native player flow,
                    // "BJY" signs into the BJY live room. Any other code, or a null code, does
                    // nothing.
                    if ("HT".equals(code)){
                        publicHomeLogin(String.valueOf(openClassBean.getId()), 2);
                    }else if ("BJY".equals(code)){
                        webSign(String.valueOf(groudId),String.valueOf(openClassBean.getId()),"0", "android");
                    }

                }
            }

        } else if (FlAG == 3) {
            if (TextUtils.isEmpty(token)) {
                LoginActivity.startActivity(getActivity());
            } else {
                // Playback needs a positive id, otherwise a no-playback toast is shown. The id
                // reaches liveType as String.valueOf of a positive int, so the empty checks inside
                // liveType always pass for this caller.
                if (openClassBean.getId() > 0) {
                    liveType(String.valueOf(openClassBean.getId()), 3,code,groudId,openClassBean.getClassTimeName());
                } else {
                    showToast(getActivity().getResources().getString(R.string.str_no_play_back));

                }
            }

        } else if (FlAG == 1) {
            if (TextUtils.isEmpty(token)) {
                LoginActivity.startActivity(getActivity());
            } else {
                // The request sends the opposite of the current state: a class already booked
                // (isIsappointment true) is cancelled, and an unbooked one is booked.
                if (openClassBean.isIsappointment()) {
                    updateAppointment(false, openClassBean, position);
                } else {
                    updateAppointment(true, openClassBean, position);
                }
            }

        }
    }

    // 直播点击事件
    private void liveType(String id, int flag,String code,int groudId,String name) {
        // Asks the publicHomeLogin endpoint about the course and tries the Ali player first: a
        // non-empty vid goes to getAliVid as playback (type 2). Only when the vid is empty does
        // the platform code decide. HT calls publicHomeLogin again with flag as its type; BJY
        // calls getPlayerToken for flag 3 and webSign for flags 2 and 4. Example: flag 3, code
        // BJY, empty vid leads to getPlayerToken(id).
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("courseId", id);
        Http.post(Http.createService(Api.class).publicHomeLogin(RequestJsonBody.getInstance()
                .getRequestForJson(map))).subscribe(new DefaultObservers<BaseResponse<LiveLoginBean>>() {

            @Override
            public void onResponse(BaseResponse<LiveLoginBean> liveLoginBeanBaseResponse) {
                hideLoadDialog();
                if (liveLoginBeanBaseResponse.flag == 1) {
                    String aliToken = liveLoginBeanBaseResponse.data.getVid();
                    if (!TextUtils.isEmpty(aliToken)) {
                        getAliVid(aliToken,id,name, 0,null,2, 2);
                    } else {
                        // A null or empty code, or a code other than HT and BJY, ends here with no
                        // screen opened.
                        if (!TextUtils.isEmpty(code)) {
                            if (code.equals("HT")){
                                if (flag == 3) {
                                    if (!TextUtils.isEmpty(id)) {
                                        publicHomeLogin(id, 3);
                                    } else {
                                        showToast(getActivity().getResources().getString(R.string.str_no_play_back));
                                    }
                                } else if (flag == 2) {
                                    if (!TextUtils.isEmpty(id)) {
                                        publicHomeLogin(id, 2);
                                    }
                                } else if (flag == 4) {
                                    if (!TextUtils.isEmpty(id)) {
                                        publicHomeLogin(id, 4);
                                    }
                                }
                            }else if (code.equals("BJY")){
                                if (flag == 3) {
                                    if (!TextUtils.isEmpty(id)) {
                                        getPlayerToken(id);
                                    } else {
                                        showToast(getActivity().getResources().getString(R.string.str_no_play_back));
                                    }
                                } else if (flag == 2) {
                                    if (!TextUtils.isEmpty(id)) {
                                        webSign(String.valueOf(groudId),id,"0", "android");
                                    }
                                } else if (flag == 4) {
                                    if (!TextUtils.isEmpty(id)) {
                                        webSign(String.valueOf(groudId),id,"0", "android");
                                    }
                                }
                            }


                        }
                    }
                }
            }

            @Override
            public boolean onFailure(boolean beNetError, String msg) {
                // The dialog is hidden on failure and on completion as well as on response, so it
                // closes whichever way the call ends.
                hideLoadDialog();
                return super.onFailure(beNetError, msg);
            }

            @Override
            public void onComplete() {
                hideLoadDialog();
                super.onComplete();
            }
        });
    }

    // bjy直播登录
    private void webSign(String groupId, String customId, String userRole, String channel) {
        // Signs the user into a BJY live room. The response supplies the domain, room id, sign and
        // the user's name, avatar and number, and the user enters as a student of the given group.
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("id", customId);
        map.put("userRole", userRole);
        map.put("channel", channel);
        Http.post(Http.createService(Api.class).webSign(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<BjySignBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BjySignBean> bjySignBeanBaseResponse) {
                        hideLoadDialog();
                        if (bjySignBeanBaseResponse.flag == 1) {
                            if (bjySignBeanBaseResponse.data != null) {
                                BjySignBean bjySignBean = bjySignBeanBaseResponse.data;
                                // The domain is written to the static
                                // LiveSDK.customEnvironmentPrefix before enterRoom, so it is set
                                // for that call and stays set for later SDK calls in the process.
                                LiveSDK.customEnvironmentPrefix = bjySignBean.getDomain();
                                // groupId comes from String.valueOf of an int in both callers
                                // here, so Integer.parseInt gets a valid number.
                                LiveSDKWithUI.LiveRoomUserModel liveRoomUserModel = new LiveSDKWithUI.LiveRoomUserModel(bjySignBean.getUserName(), bjySignBean.getUserAvatar(), String.valueOf(bjySignBean.getUserNumber()), LPConstants.LPUserType.Student,Integer.parseInt(groupId));
                                LiveSDKWithUI.enterRoom(getActivity(), Long.valueOf(bjySignBean.getRoomId()), bjySignBean.getSign(),
                                        liveRoomUserModel, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                                            @Override
                                            public void onError(String s) {

                                            }
                                        });

                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean beNetError, String msg) {
                        hideLoadDialog();
                        return super.onFailure(beNetError, msg);
                    }
                });
    }

    /**
     * Fetches a BJY playback room id and token for the course id and opens the SDK playback room.
     * As in webSign, the returned domain is written to the static environment prefix before the
     * room is entered.
     */
    private void getPlayerToken(String id){
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        Http.post(Http.createService(Api.class).getPlayerToken(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<BjyPlayBackBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BjyPlayBackBean> bjyPlayBackBeanBaseResponse) {
                        hideLoadDialog();
                        if (bjyPlayBackBeanBaseResponse.flag == 1){
                            if (bjyPlayBackBeanBaseResponse.data != null){
                                BjyPlayBackBean bjyPlayBackBean=bjyPlayBackBeanBaseResponse.data;
                                LiveSDK.customEnvironmentPrefix = bjyPlayBackBean.getDomain();
                                PBRoomUI.enterPBRoom(getActivity(), bjyPlayBackBean.getRoom_id(), bjyPlayBackBean.getToken(),
                                        "-1", new PBRoomUI.OnEnterPBRoomFailedListener() {
                                            @Override
                                            public void onEnterPBRoomFailed(String s) {

                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean beNetError, String msg) {
                        hideLoadDialog();
                        return super.onFailure(beNetError, msg);
                    }
                });
    }

    // 跳转到原生的播放器
    private void publicHomeLogin(String courseId, int type) {
        // Fetches access tokens for the course and opens a native player. Type 2 takes the live
        // access token into LiveNativeActivity; type 3 takes the playback token into
        // PlaybackNativeActivity together with the course id. Other types, such as the 4 that
        // liveType can pass, and empty tokens start nothing. Unlike liveType, no loading dialog is
        // shown.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        Http.post(Http.createService(Api.class).publicHomeLogin(RequestJsonBody.getInstance()
                .getRequestForJson(map))).subscribe(new DefaultObservers<BaseResponse<LiveLoginBean>>() {

            @Override
            public void onResponse(BaseResponse<LiveLoginBean> liveLoginBeanBaseResponse) {
                if (liveLoginBeanBaseResponse.flag == 1) {
                    if (type == 2) {
                        String liveToken = liveLoginBeanBaseResponse.data.getCourseAccessRespDTO().getAccess_token();
                        if (!TextUtils.isEmpty(liveToken)) {
                            Intent liveIntent = new Intent(getActivity(), LiveNativeActivity.class);
                            liveIntent.putExtra("token", liveToken);
                            getActivity().startActivity(liveIntent);
                        }

                    } else if (type == 3) {
                        String backToken = liveLoginBeanBaseResponse.data.getCourseAccessPlaybackRespDTO().getAccess_token();
                        if (!TextUtils.isEmpty(backToken) && !TextUtils.isEmpty(courseId)) {
                            Intent backLiveIntent = new Intent(getActivity(), PlaybackNativeActivity.class);
                            backLiveIntent.putExtra("token", backToken);
                            backLiveIntent.putExtra("id", courseId);
                            getActivity().startActivity(backLiveIntent);
                        }
                    }
                }
            }

            @Override
            public boolean onFailure(boolean beNetError, String msg) {
                return super.onFailure(beNetError, msg);
            }

        });
    }

    @Override
    public void systemClassOnClick(IndexSystemClassBean.SystemClassBean systemClassBean, int position) {
        // Logged-in users get the detail screen once getDate supplies the server time; the clicked
        // bean is passed along for JUMP_SYSTEM_CLASS_DETAILS_LIST.
        if (!TextUtils.isEmpty(token)) {
            getDate(systemClassBean, JUMP_SYSTEM_CLASS_DETAILS_LIST);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void freeClassOnClick(IndexFreeClassBean.FreeListBean freeBean, int position) {
        if (!TextUtils.isEmpty(token)) {
            // Needs a positive id and a non-empty course id. The course id is sent as the video
            // id, and type 1 makes getAliVid ask for a live play token.
            if (freeBean.getId() > 0 && !TextUtils.isEmpty(freeBean.getCourseId())) {
                getAliVid(freeBean.getCourseId(), String.valueOf(freeBean.getId()), freeBean.getName(), freeBean.getLearningNum(),freeBean.getImage(), 1, 1);
            }
        } else {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void questionSwitchOnCick() {
        if (!TextUtils.isEmpty(token)) {
            // The project bean is passed so the question screen knows which project to show.
            QuestionIndexActivity.runActivity(getActivity(), twoProjectBean);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void newsAppOnClick(IndexNewsAppBean newsAppBean, int position) {
        // Items without a content id are ignored. The detail page address is the info-details base
        // URL with the content id appended; no login is needed.
        if (!TextUtils.isEmpty(newsAppBean.getContentId())) {
            NewsMoreActivity.startActivity(getActivity(), "资讯详情", UrlConfig.getInfoDetailsBaseUrl() + newsAppBean.getContentId());
        }
    }

    @Override
    public void categoryOnClick(Category category) {
        // The header title is matched against the same string resources onComplete used to build
        // the Category rows, so each branch stays in step as long as both sides use these
        // resources. Open and system lists go through getDate for the server time; free and news
        // lists open directly, and the news title is the project name plus a suffix.
        if (category.title.equals(getResources().getString(R.string.str_open_class))) {
            getDate(null, JUMP_OPEN_CLASS_LIST);
        } else if (category.title.equals(getResources().getString(R.string.str_system_class))) {
            getDate(null, JUMP_SYSTEM_CLASS_LIST);
        } else if (category.title.equals(getResources().getString(R.string.str_free_class))) {
            FreeClassListActivity.runActivity(getActivity(), twoProjectBean);
        } else if (category.title.equals(getResources().getString(R.string.str_news_app))) {
            NewsMoreActivity.startActivity(getActivity(), twoProjectBean.getName() + "专栏", UrlConfig.getInfoMoreBaseUrl());
        }
    }

    // 公开课预约
    private void updateAppointment(boolean isAppointment, IndexOpenClassBean indexOpenClassBean, int position) {
        // A raw Map is used because the body mixes a Boolean appointment flag with a String lesson
        // id. On success the whole home page is reloaded so the toggled state shows, then a toast
        // confirms the booking or the cancellation.
        Map map = new HashMap();
        map.put("appointment", isAppointment);
        map.put("publicLessonId", String.valueOf(indexOpenClassBean.getId()));
        Http.post(Http.createService(Api.class).updateAppointment(RequestJsonBody.getInstance()
                .getRequestForJson((Object) map))).subscribe(new DefaultObservers<BaseResponse<Boolean>>() {

            @Override
            public void onResponse(BaseResponse<Boolean> homeBeanBaseResponse) {
                if (homeBeanBaseResponse.flag == 1) {
                    if (isAppointment) {
                        requestIndexData();
                        showToast(getActivity().getResources().getString(R.string.str_appointment_success_alert));
                    } else {
                        requestIndexData();
                        showToast(getActivity().getResources().getString(R.string.str_cancel_appointment));
                    }

                }
            }

            @Override
            public boolean onFailure(boolean beNetError, String msg) {
                return super.onFailure(beNetError, msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    // 公开课.
    private Observable openClassObservable() {
        // Both branches build the same Retrofit client with OpenConverter and differ only in the
        // endpoint, chosen by whether a token is present. firstProductId is the project's parent
        // id, and companyId is a fixed literal. onNext expects a List of IndexOpenClassBean from
        // this source.
        Map map = new HashMap();
        map.put("firstProductId", String.valueOf(twoProjectBean.getParentId()));
        map.put("companyId", "6149");
        map.put("serviceAgentId", AppConstants.serviceAgentId);

        if (!TextUtils.isEmpty(token)) {
            Api open = new Retrofit.Builder()
                    .baseUrl(UrlConfig.getBaseUrl())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new OpenConverter())
                    .client(Http.okHttpClient)
                    .build()
                    .create(Api.class);
            return open.haveTokenRecomPublicLesso(RequestJsonBody.getInstance()
                    .getRequestForJson((Object) map));

        } else {
            Api open = new Retrofit.Builder()
                    .baseUrl(UrlConfig.getBaseUrl())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new OpenConverter())
                    .client(Http.okHttpClient)
                    .build()
                    .create(Api.class);
            return open.recomPublicLesso(RequestJsonBody.getInstance()
                    .getRequestForJson((Object) map));

        }
    }

    // 系统课
    private Observable systemClassObservable(int pageSize, int pageNum) {
        // The body is {pageSize, pageNum, condition} with the condition bean nested, here page 1
        // of size 4 for the project's own id as secondProductId. onNext expects an
        // IndexSystemClassBean from this source and keeps only its page list.
        Map map = new HashMap();
        SystemClassRequestBean systemClassRequestBean = new SystemClassRequestBean();
        systemClassRequestBean.setCompanyId("6149");
        systemClassRequestBean.setSecondProductId(String.valueOf(twoProjectBean.getId()));
        systemClassRequestBean.setServiceAgentId(AppConstants.serviceAgentId);
        systemClassRequestBean.setChannel(AppConstants.channel);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("condition", systemClassRequestBean);

        // A separate Retrofit is built per source because each needs its own converter, while all
        // of them share Http.okHttpClient.
        Api system = new Retrofit.Builder()
                .baseUrl(UrlConfig.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new SystemConverter())
                .client(Http.okHttpClient)
                .build()
                .create(Api.class);
        return system.queryCourse(RequestJsonBody.getInstance()
                .getRequestForJson((Object) map));

    }

    // 免费课
    private Observable freeClassObservable(int pageSize, int pageNum) {
        // The body has the same shape as in systemClassObservable, but the condition carries no
        // channel. onNext expects an IndexFreeClassBean from this source.
        Map map = new HashMap();
        SystemClassRequestBean systemClassRequestBean = new SystemClassRequestBean();
        systemClassRequestBean.setCompanyId("6149");
        systemClassRequestBean.setSecondProductId(String.valueOf(twoProjectBean.getId()));
        systemClassRequestBean.setServiceAgentId(AppConstants.serviceAgentId);
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("condition", systemClassRequestBean);

        Api free = new Retrofit.Builder()
                .baseUrl(UrlConfig.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new FreeConverter())
                .client(Http.okHttpClient)
                .build()
                .create(Api.class);
        return free.feeClass(RequestJsonBody.getInstance()
                .getRequestForJson((Object) map));

    }

    // 轮播图
    private Observable getFocusMapObservable() {
        // Uses its own server base and sends the body through getRequestMap rather than the JSON
        // form the other sources use; onNext expects a List of IndexBannerBean.
        Map<String, String> map = new HashMap<>();
        map.put("type", "android");
        Api api = new Retrofit.Builder()
                .baseUrl(UrlConfig.server("https://api.edu-app.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new IndexBannerConverter())
                .client(Http.okHttpClient)
                .build()
                .create(Api.class);
        return api.getFocusMap(RequestJsonBody.getInstance()
                .getRequestMap(map));

    }

    // news
    private Observable newsObservable() {
        // Reads from the info server, keyed by the project id under the channeId field; onNext
        // expects a List of IndexNewsAppBean.
        Map map = new HashMap();
        map.put("channeId", twoProjectBean.getId());
        Api news = new Retrofit.Builder()
                .baseUrl(UrlConfig.getInfoBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NewsConverter())
                .client(Http.okHttpClient)
                .build()
                .create(Api.class);
        return news.cmsInformation(RequestJsonBody.getInstance()
                .getRequestForJson((Object) map));
    }

    // 时间戳
    private Observable dateObservable() {
        // Empty request body; onNext expects a Long, which it stores in time.
        HashMap map = new HashMap();
        Api open = new Retrofit.Builder()
                .baseUrl(UrlConfig.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new DateConverter())
                .client(Http.okHttpClient)
                .build()
                .create(Api.class);
        return open.homeGetDate(RequestJsonBody.getInstance()
                .getRequestForJson((Object) map));
    }

    /**
     * The loading dialog stays up until the first result arrives, or until an error.
     */
    private void requestIndexData() {
        showLoadDialog();

        // concatArray subscribes to the six sources one after another, so results arrive in this
        // order and each source starts only after the one before it completes. If any source
        // errors, the later ones are never requested, onComplete never runs, and the list keeps
        // its previous rows.
        Observable.concatArray(getFocusMapObservable(), openClassObservable(), systemClassObservable(pageSize, pageNum), freeClassObservable(pageSize, pageNum), newsObservable(), dateObservable())
                .subscribeOn(Schedulers.newThread())                        //被观察者起一个子线程,不阻塞于主线程
                .observeOn(AndroidSchedulers.mainThread())                //观察者任务运行在主线程
                .subscribe(new Observer<Object>() {                        //消费者
                    @Override
                    public void onSubscribe(Disposable d) {
                        XLog.d(d.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        // The dialog is dismissed on the first result, not at the end of the
                        // chain.
                        hideLoadDialog();
                        // Lists are routed by the class of their first element, so an empty list
                        // can't be identified and is skipped, leaving its field's earlier
                        // contents.
                        if (o instanceof List) {
                            if (!((List) o).isEmpty()) {
                                if (((List) o).get(0) instanceof IndexBannerBean) {
                                    if (bannerList.size() > 0) {
                                        bannerList.clear();
                                    }
                                    bannerList.addAll((List<IndexBannerBean>) o);
                                } else if (((List) o).get(0) instanceof IndexOpenClassBean) {
                                    if (openClassList.size() > 0) {
                                        openClassList.clear();
                                    }
                                    openClassList.addAll((List<IndexOpenClassBean>) o);
                                } else if (((List) o).get(0) instanceof IndexNewsAppBean) {
                                    if (newsAppList.size() > 0) {
                                        newsAppList.clear();
                                    }
                                    newsAppList.addAll((List<IndexNewsAppBean>) o);

                                }
                            }
                        } else if (o instanceof Object) {
                            // Non-list results are the system and free page wrappers and the Long
                            // timestamp from dateObservable.
                            if (o instanceof IndexSystemClassBean) {
                                if (systemClassList.size() > 0) {
                                    systemClassList.clear();
                                }
                                // Only the list inside the page info is kept; the other page
                                // details are dropped.
                                List<IndexSystemClassBean.SystemClassBean> systemClassBeans = ((IndexSystemClassBean) o).getPageInfo().getList();
                                systemClassList.addAll(systemClassBeans);
                            } else if (o instanceof IndexFreeClassBean) {
                                if (freeClassList.size() > 0) {
                                    freeClassList.clear();
                                }
                                List<IndexFreeClassBean.FreeListBean> freeClassBeans = ((IndexFreeClassBean) o).getPageInfo().getList();
                                freeClassList.addAll(freeClassBeans);
                            } else if (o instanceof Long) {
                                time = (Long) o;
                            }
                        }
                        // Ends the pull-refresh state after each result, so the spinner stops once
                        // the first source replies.
                        mRecyclerView.refreshComplete(10);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {
                        //全部接收完成
                        hideLoadDialog();
                        // Runs only after all six sources have finished. The time goes to the
                        // factory before the rows are rebuilt, and each section is appended only
                        // when its list is non-empty.
                        listTypeFactory.setTime(time);
                        if (mVisitables.size() > 0) {
                            mVisitables.clear();
                        }
                        // Banners always go to the header pager, including an empty list if none
                        // have ever loaded.
                        headViewPager.setList(bannerList);
                        // Rows are added in the order open, free, system, question, news. Each
                        // non-empty section gets a Category header row and then its list row, and
                        // isAdded keeps getResources from being called on a detached fragment.
                        // Example: with empty free and news lists the rows are open header, open
                        // list, system header, system list, question.
                        if (openClassList.size() > 0 && isAdded()) {
                            mVisitables.add(new Category(getResources().getString(R.string.str_open_class), getResources().getString(R.string.str_look_more)));
                            mVisitables.add(new OpenClassList(openClassList));
                        }
                        if (freeClassList.size() > 0 && isAdded()) {
                            mVisitables.add(new Category(getResources().getString(R.string.str_free_class), getResources().getString(R.string.str_look_more)));
                            mVisitables.add(new FreeClassList(freeClassList));
                        }
                        if (systemClassList.size() > 0 && isAdded()) {
                            mVisitables.add(new Category(getResources().getString(R.string.str_system_class), getResources().getString(R.string.str_look_more)));
                            mVisitables.add(new SystemClassList(systemClassList));
                        }
                        // The question row is added on every rebuild, with no emptiness or isAdded
                        // check.
                        mVisitables.add(new QuestionList(indexQuestionBean));
                        if (newsAppList.size() > 0 && isAdded()) {
                            mVisitables.add(new Category(getResources().getString(R.string.str_news_app), getResources().getString(R.string.str_look_more)));
                            mVisitables.add(new NewsAppList(newsAppList));
                        }
                        indexAdapter.setList(mVisitables);
                        // The factory's onRefresh runs after the new rows are set and before the
                        // adapter redraws all of them.
                        if (listTypeFactory != null) {
                            listTypeFactory.onRefresh();
                        }
                        indexAdapter.notifyDataSetChanged();
                    }
                });
    }

    // 获得当前时间戳
    private void getDate(IndexSystemClassBean.SystemClassBean systemClassBean, int FLAG) {
        // Fetches the server time and passes it to the screen FLAG selects, which is one of the
        // JUMP constants; any other value opens nothing. systemClassBean is read only for
        // JUMP_SYSTEM_CLASS_DETAILS_LIST, so the list callers pass null.
        HashMap<String, String> map = new HashMap<>();
        Http.post(Http.createService(Api.class).getDate(RequestJsonBody.getInstance()
                .getRequestForJson(map))).subscribe(new DefaultObservers<BaseResponse<Long>>() {

            @Override
            public void onResponse(BaseResponse<Long> longBaseResponse) {

                if (longBaseResponse.flag == 1) {
                    long date = longBaseResponse.data;

                    if (FLAG == JUMP_OPEN_CLASS_LIST) {
                        OpenClassListActivity.runActivity(getActivity(), twoProjectBean, date);
                    } else if (FLAG == JUMP_SYSTEM_CLASS_LIST) {
                        SystemClassListActivity.runActivity(getActivity(), twoProjectBean, date);
                    } else if (FLAG == JUMP_SYSTEM_CLASS_DETAILS_LIST) {
                        SystemClassDetailsActivity.startActivity(getActivity(), systemClassBean, date);
                    }
                }
            }

            @Override
            public boolean onFailure(boolean beNetError, String msg) {
                return super.onFailure(beNetError, msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

        });

    }


    // 阿里，直播
    private void getAliVid(String vid,String id, String name,int learningNum,String faceUrl,int type, int flag) {

        // Requests a play credential for vid: type 1 sends live, 2 sends playback, and any other
        // value sends no type. A non-empty result opens ALiPlayerActivity with the name, learning
        // count, cover and type; liveType passes 0 and null for the count and cover.
        Map<String, String> map = new HashMap<>();
        map.put("videoId", vid);
        map.put("recordedDetailId", id);
        if (type == 1) {
            map.put("type", "live");
        } else if (type == 2) {
            map.put("type", "playback");
        }
        Http.post(Http.createService(Api.class).play(RequestJsonBody.getInstance().getRequestForJson(map))
        ).subscribe(new DefaultObservers<BaseResponse<String>>() {

            @Override
            public void onResponse(BaseResponse<String> stringBaseResponse) {
                if (stringBaseResponse.flag == 1) {
                    // This local token is the play credential from the response and hides the
                    // login token field within this method.
                    String token = stringBaseResponse.data;
                    if (!TextUtils.isEmpty(token)) {
                        ALiPlayerActivity.player(getActivity(), token,name,learningNum,faceUrl, type);
                    }
                }
            }

            @Override
            public boolean onFailure(boolean beNetError, String msg) {
                return super.onFailure(beNetError, msg);
            }
        });
    }


    // 轮播图点击事件
    @Override
    public void bannerOnClick(int position) {
        // Any banner, whatever its position, opens the system class list, because 2 is
        // JUMP_SYSTEM_CLASS_LIST.
        getDate(null, 2);
    }

    // 公开课
    @Override
    public void openClassClick() {
        // 1 is JUMP_OPEN_CLASS_LIST, so this opens the open class list with the server time.
        getDate(null, 1);
    }

    // 免费课
    @Override
    public void freeClassClick() {
        // Opens directly, without a server time or a login check.
        FreeClassListActivity.runActivity(getActivity(), twoProjectBean);
    }

    // 系统课
    @Override
    public void systemClassClick() {
        // 2 is JUMP_SYSTEM_CLASS_LIST, the same target as a banner click.
        getDate(null, 2);
    }

    // 学习小组
    @Override
    public void studyClubsClick() {
        // Shows only a toast and opens no screen.
        showToast(getActivity().getResources().getString(R.string.str_stay_tuned_for));

    }

    // 好物推荐
    @Override
    public void goodsClick() {
        // Logged-in users get a fixed web page in NewPeopleActivity; everyone else is sent to
        // LoginActivity.
        if (!TextUtils.isEmpty(token)) {
            NewPeopleActivity.startActivity(getActivity(), "https://interface.edu-app.example/freeCourse/");
        } else {
            LoginActivity.startActivity(getActivity());
        }

    }
}
