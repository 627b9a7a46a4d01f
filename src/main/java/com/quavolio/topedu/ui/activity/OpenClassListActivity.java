/*
 * Lists the public classes for one parent product and opens whatever a tapped class needs: a live
 * room, a playback room, or a video player. Each resume, and each pull-to-refresh, reloads the
 * list through one of two endpoints, using the logged-in one when a saved token exists. Both loads
 * flatten the response into mList as each group header followed by its classes, and the adapter
 * renders them. Taps come back through openClassOnClick, which books or cancels an appointment,
 * enters a live class, or asks the server whether a recorded video exists before branching on the
 * platform code "HT" or "BJY". Without a token, a tap opens the login screen.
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

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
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
import com.quavolio.topedu.model.bean.BjyPlayBackBean;
import com.quavolio.topedu.model.bean.BjySignBean;
import com.quavolio.topedu.model.bean.LiveLoginBean;
import com.quavolio.topedu.model.bean.MoreOpenClassBean;
import com.quavolio.topedu.model.bean.TwoProjectBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.player.activity.LiveNativeActivity;
import com.quavolio.topedu.player.activity.PlaybackNativeActivity;
import com.quavolio.topedu.ui.adapter.OpenClassListAdapter;
import com.quavolio.topedu.ui.adapter.interfaces.MultipleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenClassListActivity extends BaseActivity implements OpenClassListAdapter.OpenClassListOnClickListener {

    @BindView(R.id.open_class_recycler_view)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private OpenClassListAdapter openClassListAdapter;
    /**
     * Handed to the adapter in initRecyclerView and refilled in place by both list loads. It is
     * passed to the adapter again when each load completes.
     */
    private List<MultipleItem> mList = new ArrayList<>();
    /**
     * Bundle key that runActivity uses to store the TwoProjectBean and getIntentData uses to read
     * it back.
     */
    private static final String MORE_ACTIVITY_KEY = "OPEN_CLASS_MORE";
    /**
     * Read from SharedPrefUtil in initData and again on every resume. An empty or null value
     * selects the logged-out list endpoint and sends taps to LoginActivity.
     */
    private String token;
    private TwoProjectBean twoProjectBean;
    /**
     * Timestamp from the caller (0 when absent), given to the adapter once in initRecyclerView.
     */
    private long time;
    @BindView(R.id.open_class_no_data_ll)
    LinearLayout noDataLl;

    /**
     * The bean goes into the bundle as a Serializable. Both list loads call getParentId on it, so
     * callers must pass a non-null bean.
     */
    public static void runActivity(Context context, TwoProjectBean twoProjectBean, long currentTime) {
        Intent intent = new Intent(context, OpenClassListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MORE_ACTIVITY_KEY, twoProjectBean);
        intent.putExtras(bundle);
        intent.putExtra("time", currentTime);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        token = SharedPrefUtil.get("token", null);

        getIntentData();

        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_E4E4E4));
        mRootView.showTitle(R.string.str_open_class);
        // The header's right image opens a fixed chat page in HomeH5MessageActivity.
        mRootView.showRightImg(R.drawable.ic_teacher_message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeH5MessageActivity.startActivity(OpenClassListActivity.this, "https://chat.example/chat/t1/chat.html?mcid=6149&mpid=CHAT_MPID");
            }
        });

    }

    private void getIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Relies on the extras that runActivity adds. getExtras is dereferenced directly, without
        // a null check.
        twoProjectBean = (TwoProjectBean) bundle.getSerializable(MORE_ACTIVITY_KEY);
        time = intent.getLongExtra("time", 0);

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_open_class_list;
    }

    @Override
    public void initView() {
        super.initView();
        initRecyclerView();
        // Uses the token as it was last read in initData or onResume; it does not read preferences
        // again on each pull.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!TextUtils.isEmpty(token)) {
                    recomPublicLesso();
                } else {
                    norecomPublicLesso();
                }

            }
        });
    }

    @Override
    public void setData() {
        super.setData();


    }

    /**
     * The list is fetched here and not in setData, so it reloads on every resume, the first one
     * included. Reading the token again means that after a login made in LoginActivity, returning
     * to this screen switches to the logged-in endpoint.
     */
    @Override
    protected void onResume() {
        super.onResume();
        token = SharedPrefUtil.get("token", null);
        if (!TextUtils.isEmpty(token)) {
            recomPublicLesso();
        } else {
            norecomPublicLesso();
        }
    }

    /**
     * The LRecyclerViewAdapter wraps the list adapter to provide pull-to-refresh. Load-more is
     * switched off because each load replaces the whole list.
     */
    private void initRecyclerView() {
        openClassListAdapter = new OpenClassListAdapter(this);
        openClassListAdapter.setTime(time);
        openClassListAdapter.setDataList(mList);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(openClassListAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.ds10)
                .setPadding(R.dimen.ds1)
                .setColorResource(R.color.color_F7F7F7)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Relies on initView having already created openClassListAdapter.
        openClassListAdapter.setOpenClassOnClickListener(this);
    }

    /**
     * Loads the list for logged-out users. The body carries the parent id from twoProjectBean, a
     * fixed companyId and AppConstants.serviceAgentId.
     */
    private void norecomPublicLesso() {
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("firstProductId", String.valueOf(twoProjectBean.getParentId()));
        map.put("companyId", "6149");
        map.put("serviceAgentId", AppConstants.serviceAgentId);
        Http.post(Http.createService(Api.class).nopublicLesso(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<List<MoreOpenClassBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<MoreOpenClassBean>> response) {
                        hideLoadDialog();
                        // The list is cleared before the flag is checked. A response whose flag is
                        // not 1 therefore ends with an empty list once onComplete hands it to the
                        // adapter, and the visibility of the list and the empty view stays as it
                        // was.
                        mList.clear();
                        if (response.flag == 1) {
                            List<MoreOpenClassBean> moreList = response.data;

                            int moreListSize = moreList.size();
                            if (moreListSize > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noDataLl.setVisibility(View.GONE);
                                // Example: two groups holding 3 and 0 classes give mList =
                                // [group1, c1, c2, c3, group2], which is five rows. A group with
                                // no classes still adds its header row.
                                for (int i = 0; i < moreListSize; i++) {
                                    mList.add(moreList.get(i));
                                    List<MoreOpenClassBean.PromotionClassListBean> promotionClassListBeans = moreList.get(i).getPromotionClassList();
                                    mList.addAll(promotionClassListBeans);
                                }

                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                noDataLl.setVisibility(View.VISIBLE);
                            }
                        }
                        // Ends the pull-to-refresh animation. Success, failure and completion all
                        // call this, so the refresh header never stays open.
                        mRecyclerView.refreshComplete(100);
                    }

                    @Override
                    public boolean onFailure(boolean isNetworkError, String msg) {
                        hideLoadDialog();
                        mRecyclerView.refreshComplete(100);
                        return super.onFailure(isNetworkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                        // Hands the refilled mList to the adapter once the stream completes, so
                        // the new rows are displayed.
                        openClassListAdapter.setDataList(mList);
                        mRecyclerView.refreshComplete(100);
                    }
                });
    }

    /**
     * Logged-in counterpart of norecomPublicLesso. It sends the same body to the publicLesso
     * endpoint and handles the response the same way, except that onComplete does not call
     * refreshComplete, since onResponse already did.
     */
    private void recomPublicLesso() {
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("firstProductId", String.valueOf(twoProjectBean.getParentId()));
        map.put("companyId", "6149");
        map.put("serviceAgentId", AppConstants.serviceAgentId);
        Http.post(Http.createService(Api.class).publicLesso(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<List<MoreOpenClassBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<MoreOpenClassBean>> response) {
                        hideLoadDialog();
                        mList.clear();
                        if (response.flag == 1) {
                            List<MoreOpenClassBean> moreList = response.data;

                            int moreListSize = moreList.size();
                            if (moreListSize > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noDataLl.setVisibility(View.GONE);
                                for (int i = 0; i < moreListSize; i++) {
                                    mList.add(moreList.get(i));
                                    List<MoreOpenClassBean.PromotionClassListBean> promotionClassListBeans = moreList.get(i).getPromotionClassList();
                                    mList.addAll(promotionClassListBeans);
                                }

                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                noDataLl.setVisibility(View.VISIBLE);
                            }
                        }
                        mRecyclerView.refreshComplete(100);
                    }

                    @Override
                    public boolean onFailure(boolean isNetworkError, String msg) {
                        hideLoadDialog();
                        mRecyclerView.refreshComplete(100);
                        return super.onFailure(isNetworkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                        openClassListAdapter.setDataList(mList);
                    }
                });
    }

    // type 2 enters the class directly, 1 toggles the appointment, 3 goes through liveType
    @Override
    public void openClassOnClick(MoreOpenClassBean.PromotionClassListBean promotionClassListBean, int position, int type) {
        // A tap on a class with an empty platform code does nothing, even for a logged-out user.
        // When there is a platform code but no token, the login screen opens whatever the type.
        String platformCode = promotionClassListBean.getPlatformCode();
        int groupId = promotionClassListBean.getGroupId();
        if (!TextUtils.isEmpty(platformCode)) {
            if (!TextUtils.isEmpty(token)) {
                if (type == 2) {
                    // For type 2, an "HT" class fetches a live access token through
                    // publicHomeLogin. A "BJY" class fetches a room sign through webSign with its
                    // groupId, user role "0" and channel "android". Any other code does nothing.
                    if (platformCode.equals("HT")) {
                        publicHomeLogin(String.valueOf(promotionClassListBean.getId()), 2);
                    } else if (platformCode.equals("BJY")) {
                        webSign(String.valueOf(groupId), String.valueOf(promotionClassListBean.getId()), "0", "android");
                    }
                } else if (type == 1) {
                    // Sends the opposite of the current flag: a class that is already booked is
                    // cancelled (false), and any other class is booked (true).
                    if (promotionClassListBean.isIsappointment()) {
                        updateAppointment(false, promotionClassListBean, position, String.valueOf(promotionClassListBean.getId()));
                    } else {
                        updateAppointment(true, promotionClassListBean, position, String.valueOf(promotionClassListBean.getId()));
                    }
                } else if (type == 3) {
                    // Type 3 goes through liveType, which passes the class name along to the video
                    // player.
                    liveType(String.valueOf(promotionClassListBean.getId()), 3, platformCode, groupId,promotionClassListBean.getCourseModuleClassBlockName());
                }
            } else {
                LoginActivity.startActivity(this);
            }
        }

    }

    @Override
    public void appointmentClassOnClick(MoreOpenClassBean.PromotionClassListBean liveClassListBean, int positon) {

    }

    /**
     * Queries the course-login endpoint for the class. A non-empty vid means a recorded video,
     * which is played through getAliVid whatever the platform or type. Without a vid, an "HT"
     * class goes to publicHomeLogin with the same type. A "BJY" class uses getPlayerToken for type
     * 3 and webSign for types 2 and 4. This screen calls it only with type 3.
     */
    private void liveType(String courseId, int type, String platformCode, int groupId,String courseName) {
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        Http.post(Http.createService(Api.class).publicHomeLogin(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<LiveLoginBean>>() {
                    @Override
                    public void onResponse(BaseResponse<LiveLoginBean> response) {
                        hideLoadDialog();
                        if (response.flag == 1) {
                                LiveLoginBean liveLoginBean = response.data;
                                String vid = liveLoginBean.getVid();
                                if (!TextUtils.isEmpty(vid)) {
                                    // Example: vid "abc" for course 17 requests a play URL for
                                    // videoId "abc" with recordedDetailId 17, then opens the
                                    // player titled with the class name, with learning count 0, no
                                    // image and type 2.
                                    getAliVid(vid, courseId,courseName, 0, null, 2);
                                } else {
                                    if (!TextUtils.isEmpty(platformCode)) {
                                        if (platformCode.equals("HT")) {
                                            if (type == 3) {
                                                if (!TextUtils.isEmpty(courseId)) {
                                                    publicHomeLogin(courseId, 3);
                                                } else {
                                                    // A replay request with an empty course id shows the
                                                    // "no playback" toast.
                                                    showToast(getResources().getString(R.string.str_no_play_back));
                                                }
                                            } else if (type == 2) {
                                                if (!TextUtils.isEmpty(courseId)) {
                                                    publicHomeLogin(courseId, 2);
                                                }
                                            } else if (type == 4) {
                                                if (!TextUtils.isEmpty(courseId)) {
                                                    publicHomeLogin(courseId, 4);
                                                }
                                            }

                                        } else if (platformCode.equals("BJY")) {
                                            if (type == 3) {
                                                if (!TextUtils.isEmpty(courseId)) {
                                                    getPlayerToken(courseId);
                                                } else {
                                                    showToast(getResources().getString(R.string.str_no_play_back));
                                                }
                                            } else if (type == 2) {
                                                if (!TextUtils.isEmpty(courseId)) {
                                                    webSign(String.valueOf(groupId), courseId, "0", "android");
                                                }
                                            } else if (type == 4) {
                                                if (!TextUtils.isEmpty(courseId)) {
                                                    webSign(String.valueOf(groupId), courseId, "0", "android");
                                                }
                                            }
                                        }
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetworkError, String msg) {
                        hideLoadDialog();
                        return super.onFailure(isNetworkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        hideLoadDialog();
                        super.onComplete();
                    }
                });

    }

    /**
     * Exchanges a video id for a play URL and opens ALiPlayerActivity with it. No loading dialog
     * is shown. A flag other than 1, or an empty URL, leaves the screen unchanged.
     */
    private void getAliVid(String vid, String platformId, String name, int learningNum, String imgUrl, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("videoId", vid);
        map.put("recordedDetailId", platformId);
        Http.post(Http.createService(Api.class).play(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response) {
                        if (response.flag == 1) {
                            String aliUrl = response.data;
                            if (!TextUtils.isEmpty(aliUrl)) {
                                ALiPlayerActivity.player(OpenClassListActivity.this, aliUrl, name, learningNum, imgUrl, type);
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetworkError, String msg) {
                        return super.onFailure(isNetworkError, msg);
                    }
                });
    }

    /**
     * Type 2 reads the live access token and opens LiveNativeActivity. Type 3 reads the playback
     * access token and opens PlaybackNativeActivity, passing the course id as "id". Other types
     * receive the response but do nothing with it.
     */
    private void publicHomeLogin(String courseId, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        Http.post(Http.createService(Api.class).publicHomeLogin(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<LiveLoginBean>>() {
                    @Override
                    public void onResponse(BaseResponse<LiveLoginBean> response) {
                        if (response.flag == 1) {
                            if (type == 2) {
                                // This local token hides the field token. It is the course access
                                // token from the response, not the saved login token.
                                String token = response.data.getCourseAccessRespDTO().getAccess_token();
                                if (!TextUtils.isEmpty(token)) {
                                    Intent intent = new Intent(OpenClassListActivity.this, LiveNativeActivity.class);
                                    intent.putExtra("token", token);
                                    startActivity(intent);
                                }
                            } else if (type == 3) {
                                String token = response.data.getCourseAccessPlaybackRespDTO().getAccess_token();
                                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(courseId)) {
                                    Intent intent = new Intent(OpenClassListActivity.this, PlaybackNativeActivity.class);
                                    intent.putExtra("token", token);
                                    intent.putExtra("id", courseId);
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetworkError, String msg) {
                        return super.onFailure(isNetworkError, msg);
                    }

                });

    }

    /**
     * Fetches a sign for a live room and enters that room as a student. From this screen, groupId
     * always comes from String.valueOf of an int, so Integer.parseInt on it succeeds.
     */
    private void webSign(String groupId, String id, String userRole, String channel) {
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("id", id);
        map.put("userRole", userRole);
        map.put("channel", channel);
        Http.post(Http.createService(Api.class).webSign(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<BjySignBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BjySignBean> response) {
                        hideLoadDialog();
                        if (response.flag == 1 && response.data != null) {
                            final BjySignBean bjySignBean = response.data;

                            // customEnvironmentPrefix is a static on LiveSDK. It is set from this
                            // response before entering the room and stays set after this call.
                            LiveSDK.customEnvironmentPrefix = bjySignBean.getDomain();

                            LiveSDKWithUI.LiveRoomUserModel user = new LiveSDKWithUI.LiveRoomUserModel(
                                    bjySignBean.getUserName(), bjySignBean.getUserAvatar(),
                                    String.valueOf(bjySignBean.getUserNumber()),
                                    LPConstants.LPUserType.Student, Integer.parseInt(groupId));

                            LiveSDKWithUI.enterRoom(OpenClassListActivity.this, Long.valueOf(bjySignBean.getRoomId()), bjySignBean.getSign(), user, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                                @Override
                                public void onError(String s) {

                                }
                            });

                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetworkError, String msg) {
                        hideLoadDialog();
                        return super.onFailure(isNetworkError, msg);
                    }

                });
    }

    /**
     * Fetches a playback room id and token for one class, then opens the playback room through
     * PBRoomUI. The loading dialog is hidden on both response and failure.
     */
    private void getPlayerToken(String id) {
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        Http.post(Http.createService(Api.class).getPlayerToken(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<BjyPlayBackBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BjyPlayBackBean> response) {
                        hideLoadDialog();
                        if (response.flag == 1 && response.data != null) {
                            BjyPlayBackBean bjyBackBean = response.data;
                            PBRoomUI.enterPBRoom(OpenClassListActivity.this, bjyBackBean.getRoom_id(), bjyBackBean.getToken(), "-1", new PBRoomUI.OnEnterPBRoomFailedListener() {
                                @Override
                                public void onEnterPBRoomFailed(String s) {

                                }
                            });
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetworkError, String msg) {
                        hideLoadDialog();
                        return super.onFailure(isNetworkError, msg);
                    }

                });
    }

    /**
     * Books (type true) or cancels (false) an appointment for one class. When the flag is 1, the
     * bean passed in from the adapter is updated locally, its count moves by one, and only that
     * row is redrawn, with no list reload. Example: a class with 12 appointments that is not yet
     * booked sends appointment true and shows 13 after success.
     */
    private void updateAppointment(final boolean type, final MoreOpenClassBean.PromotionClassListBean promotionClassListBean, final int position, String id) {
        Map<String, Object> map = new HashMap<>();

        map.put("appointment", type);
        map.put("publicLessonId", id);
        Http.post(Http.createService(Api.class).updateAppointment(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {
                        if (response.flag == 1) {
                            if (type) {
                                promotionClassListBean.setIsappointment(type);
                                promotionClassListBean.setAppointmentNum(promotionClassListBean.getAppointmentNum() + 1);
                                showToast(getResources().getString(R.string.str_appointment_success_alert));
                            } else {
                                promotionClassListBean.setIsappointment(type);
                                promotionClassListBean.setAppointmentNum(promotionClassListBean.getAppointmentNum() - 1);
                                showToast(getResources().getString(R.string.str_cancel_appointment));
                            }
                            // Notifies the inner adapter at the tapped position, with the bean as
                            // the payload.
                            openClassListAdapter.notifyItemChanged(position, promotionClassListBean);
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetworkError, String msg) {
                        return super.onFailure(isNetworkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

}
