/*
 * Shows one class day of a purchased course. A horizontal strip at the top lists that day's
 * sessions, and an expandable module tree below lists the course content. Taps on either list are
 * sent to a live room, a playback, a video player or the courseware screen. initView builds both
 * lists before it starts two requests: one for the strip, keyed by saleCommodityId, and one for
 * the tree, sent only when id is non-empty. Each request callback refills a shared list field and
 * hands it to its adapter in onComplete. Every session tap goes through liveType, which checks the
 * server for a recorded video id first and only then picks a platform- and flag-specific path.
 */
package com.quavolio.topedu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.norlaza.lib.base.BaseFragment;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.DateUtil;
import com.norlaza.lib.util.XLog;
import com.quavolio.topedu.R;
import com.quavolio.topedu.aliplayer.ALiPlayerActivity;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.bean.BjyPlayBackBean;
import com.quavolio.topedu.model.bean.BjySignBean;
import com.quavolio.topedu.model.bean.CourseWareBean;
import com.quavolio.topedu.model.bean.LiveLoginBean;
import com.quavolio.topedu.model.bean.MyClassLiveClassBean;
import com.quavolio.topedu.model.bean.MyClassTopLiveBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.player.activity.LiveNativeActivity;
import com.quavolio.topedu.player.activity.PlaybackNativeActivity;
import com.quavolio.topedu.ui.activity.CourseWareActivity;
import com.quavolio.topedu.ui.activity.CourseWareDetailsActivity;
import com.quavolio.topedu.ui.adapter.MyClassLiveClassAdapter;
import com.quavolio.topedu.ui.adapter.MyClassTopLiveAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the click callbacks of both adapters, so every row tap arrives here with the tapped
 * bean and an int flag. The flag values acted on are 2 (live), 3 (playback) and 4 (preparation),
 * as the branches in liveType and publicHomeLogin show.
 */
public class MyClassLiveClassFragment extends BaseFragment implements MyClassLiveClassAdapter.CourseOnClickListener
,MyClassTopLiveAdapter.MyClassTopLiveOnClickListener{
    /**
     * Inner adapter for the module tree. LRecyclerView itself is given the mLRecyclerViewAdapter
     * wrapper, not this adapter.
     */
    private MyClassLiveClassAdapter myClassLiveClassAdapter;
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and initData, which reads
     * them back. Both sides must use the same constants.
     */
    private static String FRAGMENT_ID="FRAGMENT_ID";
    private static String FRAGMENT_TIME="FRAGMENT_TIME";
    private static String FRAGMENT_SALE_ID="FRAGMENT_SALE_ID";
    /**
     * When null or empty, initView skips queryCourseDetail, so the module tree is never requested.
     */
    private String id;//查课程模板id
    /**
     * Epoch milliseconds of the day this page shows. It is passed to both adapters, and
     * queryCoursewareList formats it as yyyy-MM-dd to find matching schedule entries.
     */
    private long time;
    /**
     * Sent as a string under the key commdityId. Without arguments it stays 0 and the request is
     * still sent with "0".
     */
    private int saleCommodityId;//查询数据id

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Backing list of the module tree. This same instance goes to the adapter in initRecyclerView
     * and again in queryCourseDetail's onComplete, after being cleared and refilled in place.
     */
    private List<MyClassLiveClassBean.CourseModuleBean> mList= new ArrayList<>();
    /**
     * Backing list of the top strip. It is cleared and refilled in place by queryCoursewareList()
     * and handed to myClassTopLiveAdapter in onComplete.
     */
    private List<MyClassTopLiveBean> myClassTopLiveBeanList = new ArrayList<>();
    private MyClassTopLiveAdapter myClassTopLiveAdapter;
    @BindView(R.id.my_class_live_class_top_recycler_view)
    RecyclerView topRecyclerView;
    @BindView(R.id.my_class_live_class_recycler_view)
    LRecyclerView mRecyclerView;
    /**
     * queryCourseDetail toggles this view and mRecyclerView as a pair: whenever one is set
     * VISIBLE, the other is set GONE.
     */
    @BindView(R.id.my_class_live_class_no_data_ll)
    LinearLayout noDataLl;
    /**
     * Paired the same way with topRecyclerView in queryCoursewareList(); only one of the two is
     * visible after a response.
     */
    @BindView(R.id.my_class_live_class_top_no_data_ll)
    LinearLayout noTopDataLl;
    /**
     * Written only while no schedule entry has matched the day yet. It shows an entry's date as
     * MM月dd日 followed by that entry's start and end times.
     */
    @BindView(R.id.my_class_live_class_top_time_tv)
    TextView timeTv;
    /**
     * Stores the three values in the argument Bundle so they survive fragment recreation. initData
     * reads them back into id, time and saleCommodityId.
     */
    public static MyClassLiveClassFragment newInstance(String id,long time,int saleCommodityId){
        Bundle args=new Bundle();
        args.putString(FRAGMENT_ID,id);
        args.putLong(FRAGMENT_TIME,time);
        args.putInt(FRAGMENT_SALE_ID,saleCommodityId);
        MyClassLiveClassFragment myClassLiveCourseFragment=new MyClassLiveClassFragment();
        myClassLiveCourseFragment.setArguments(args);
        return myClassLiveCourseFragment;
    }
    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my_class_live_class,container,false);
    }

    @Override
    public void initData() {
        mRootView.hideTitleBar();
        Bundle args = getArguments();
        // Without arguments, id stays null and time and saleCommodityId stay 0.
        if (args!=null){
            id=args.getString(FRAGMENT_ID);
            time= args.getLong(FRAGMENT_TIME);
            saleCommodityId = args.getInt(FRAGMENT_SALE_ID);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Both adapters must exist before the requests start, because the onComplete callbacks
        // call setDataList and setData on them. time must already be set, because initRecyclerView
        // passes it to the adapter.
        initRecyclerView();
        initTopRecyclerView();
        //查询页面上方课程信息
        queryCoursewareList();
        // The strip request above runs unconditionally. The module request runs only for a
        // non-empty id.
        if (!TextUtils.isEmpty(id)){
            queryCourseDetail(id);
        }
    }

    /**
     * 初始化页面上方recyclerview
     */
    private void initTopRecyclerView(){
        // Horizontal and not reversed, so sessions scroll sideways in the order the server returns
        // them.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecyclerView.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that adapter changes do not change the view's own size, so it can
        // skip re-measuring itself on updates.
        topRecyclerView.setHasFixedSize(true);
        myClassTopLiveAdapter = new MyClassTopLiveAdapter();
        topRecyclerView.setAdapter(myClassTopLiveAdapter);
        // Taps on the strip come back to myClassTopLiveOnClick.
        myClassTopLiveAdapter.setMyClassTopLiveOnClickListener(this);
    }
    /**
     * 初始化课程列表
     */
    private void initRecyclerView() {
        myClassLiveClassAdapter = new MyClassLiveClassAdapter(getActivity());
        // The day is given to the adapter before any rows arrive. It is not updated later in this
        // class.
        myClassLiveClassAdapter.setTime(time);
        myClassLiveClassAdapter.setDataList(mList);
        // LRecyclerView needs its own wrapper adapter; the module adapter is set inside it rather
        // than directly on the view.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myClassLiveClassAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.ds1)
                .setColorResource(R.color.color_E4E4E4)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Pull-to-refresh and load-more are both off, because queryCourseDetail delivers the whole
        // tree in one response.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        // Taps on live, playback and courseware controls in module rows come back to liveOnClick
        // and the three courseware callbacks.
        myClassLiveClassAdapter.setCourseOnClickListener(this);
    }

    /**
     * 查询课程详情
     * @param id
     */
    private void queryCourseDetail(String id){
        // The loading dialog opened here is closed again from onResponse, onFailure and
        // onComplete.
        showLoadDialog();
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        // The map is turned into a JSON request body by RequestJsonBody and posted to
        // queryCourseDetail.
        Http.post(
                Http.createService(Api.class)
                        .queryCourseDetail(RequestJsonBody.getInstance().getRequestForJson(map))
        )
                .subscribe(new DefaultObservers<BaseResponse<MyClassLiveClassBean>>() {
                    @Override
                    public void onResponse(BaseResponse<MyClassLiveClassBean> t) {
                        hideLoadDialog();
                        // Clearing happens before the null checks, so a response without modules
                        // leaves mList empty, and onComplete then passes the empty list to the
                        // adapter.
                        if (mList.size()>0){
                            mList.clear();
                        }
                        List<MyClassLiveClassBean.CourseModuleBean> courseModuleBeanList=t.data!=null?t.data.getCourseModule():null;
                        // A missing data object or a null module list shows the empty view.
                        if (courseModuleBeanList!=null && courseModuleBeanList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            noDataLl.setVisibility(View.GONE);
                            // Builds a three-level tree: modules hold class blocks as sub-items,
                            // and blocks hold detail rows as sub-items. A block is attached to its
                            // module only when it has at least one detail row. Example: a module
                            // with blocks B1 (two details) and B2 (no details) ends with one
                            // sub-item, B1, which itself holds two sub-items.
                            for (int i = 0; i < courseModuleBeanList.size(); i++) {
                                MyClassLiveClassBean.CourseModuleBean courseModuleBean = courseModuleBeanList.get(i);
                                // A module with a null block list is still added to mList, just
                                // without sub-items.
                                if (courseModuleBean.getCourseModuleClassBlockList()!=null){
                                    List<MyClassLiveClassBean.CourseModuleClassBlockListBean> courseModuleClassBlockListBeanList=courseModuleBean.getCourseModuleClassBlockList();
                                    if (courseModuleClassBlockListBeanList.size()>0){
                                        for (int j = 0; j <courseModuleClassBlockListBeanList.size() ; j++) {
                                            MyClassLiveClassBean.CourseModuleClassBlockListBean courseModuleClassBlockListBean=courseModuleClassBlockListBeanList.get(j);
                                            List<MyClassLiveClassBean.CourseModuleDetailListBean> courseModuleDetailList=courseModuleClassBlockListBean.getCourseModuleDetailList();
                                            if (courseModuleDetailList!=null && courseModuleDetailList.size()>0){
                                                for (int k = 0; k < courseModuleDetailList.size(); k++) {
                                                    MyClassLiveClassBean.CourseModuleDetailListBean courseModuleDetailListBean=courseModuleDetailList.get(k);
                                                    courseModuleClassBlockListBean.addSubItem(courseModuleDetailListBean);
                                                }
                                                // Attached after its details have been added, and
                                                // only inside the non-empty branch, so empty blocks
                                                // never appear under a module.
                                                courseModuleBean.addSubItem(courseModuleClassBlockListBeanList.get(j));
                                            }
                                        }
                                    }
                                }
                            }
                            // Every top-level module is added, including modules where no block
                            // qualified.
                            mList.addAll(courseModuleBeanList);
                        }else {
                            mRecyclerView.setVisibility(View.GONE);
                            noDataLl.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        hideLoadDialog();
                        // The return value comes unchanged from DefaultObservers. Only the dialog
                        // handling is added here.
                        return super.onFailure(isNetWorkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                        // The adapter always receives the refilled field itself, not a copy built
                        // in this method.
                        myClassLiveClassAdapter.setDataList(mList);
                    }
                });
    }
    /**
     * 直播点击事件
     * @param data
     * @param groupPosition
     * @param flag
     */
    @Override
    public void liveOnClick(MyClassLiveClassBean.CourseModuleDetailListBean data, int groupPosition,int flag) {
        // The detail row's own id, getCourseModuleDetailId, is what liveType later sends as
        // courseId. getCourseId is used only by the courseware callbacks.
        String platformCode = data.getPlatformCode();//直播平台
        int groupId = data.getGroupId();//分组 groupId
        liveType(data.getCourseModuleDetailId(), flag,platformCode,groupId,data.getCourseModuleDetailName());
    }
    /**
     * 百家云直播签名并进入直播间
     * @param groupId
     * @param roomId
     */
    private void webSign(String groupId,String roomId,String userRole,String channel){
        // Asks the server to sign the entry into a room, then enters it through LiveSDKWithUI with
        // the returned room id, sign and user data.
        showLoadDialog();
        Map<String,String> map = new HashMap<>();
        map.put("groupId",groupId);
        map.put("id",roomId);
        map.put("userRole",userRole);
        map.put("channel",channel);
        // Posts groupId, id, userRole and channel as a JSON body to webSign.
        Http.post(
                Http.createService(Api.class)
                        .webSign(RequestJsonBody.getInstance().getRequestForJson(map))
        )
                .subscribe(new DefaultObservers<BaseResponse<BjySignBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BjySignBean> t) {
                        hideLoadDialog();
                        // A response whose flag is not 1, or that has no data, only closes the
                        // dialog; no room is entered.
                        if (t.flag==1){
                            if (t.data!=null){
                                BjySignBean bjySignBean = t.data;
                                //使用接口返回的环境地址
                                LiveSDK.customEnvironmentPrefix = bjySignBean.getDomain();
                                // groupId comes from String.valueOf in liveType, so parsing it
                                // back with Integer.parseInt succeeds. The user joins as
                                // LPUserType.Student, with the user number turned into a string.
                                LiveSDKWithUI.LiveRoomUserModel userModel = new LiveSDKWithUI.LiveRoomUserModel(bjySignBean.getUserName(), bjySignBean.getUserAvatar(),
                                        String.valueOf(bjySignBean.getUserNumber()), LPConstants.LPUserType.Student, Integer.parseInt(groupId));
                                // Long.valueOf throws NumberFormatException if the returned room
                                // id is not numeric. Failures to enter the room are only logged
                                // through onError.
                                LiveSDKWithUI.enterRoom(getActivity(), Long.valueOf(bjySignBean.getRoomId()), bjySignBean.getSign(), userModel, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                                    @Override
                                    public void onError(String s) {
                                        XLog.d("---进入直播间--",s);
                                    }
                                });
                            }
                        }
                    }
                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        hideLoadDialog();
                        return super.onFailure(isNetWorkError, msg);
                    }
                });
    }


    /**
     * 百家云回放
     * @param roomId
     */
    private void getPlayerToken(String roomId){
        // Exchanges roomId for a playback room id and token, then opens the SDK playback screen
        // through PBRoomUI.enterPBRoom.
        showLoadDialog();
        Map<String,String> map = new HashMap<>();
        map.put("id",roomId);
        Http.post(
                Http.createService(Api.class)
                        .getPlayerToken(RequestJsonBody.getInstance().getRequestForJson(map))
        )
                .subscribe(new DefaultObservers<BaseResponse<BjyPlayBackBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BjyPlayBackBean> t) {
                        hideLoadDialog();
                        // Nothing opens unless flag is 1 and data is present; only the dialog is
                        // closed.
                        if (t.flag==1){
                            if (t.data!=null){
                               BjyPlayBackBean bjyPlayBackBean = t.data;
                               PBRoomUI.enterPBRoom(getActivity(),
                                       bjyPlayBackBean.getRoom_id()
                                       ,bjyPlayBackBean.getToken(),
                                       "-1",
                                       new PBRoomUI.OnEnterPBRoomFailedListener() {
                                           @Override
                                           public void onEnterPBRoomFailed(String s) {
                                           }
                                       });
                            }
                        }
                    }
                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        hideLoadDialog();
                        return super.onFailure(isNetWorkError, msg);
                    }
                });
    }
    /**
     * 课件全部课件
     * @param data
     * @param groupPosition
     * @param flag
     */
    @Override
    public void courseWareOnClick(MyClassLiveClassBean.CourseModuleDetailListBean data, int groupPosition,int flag) {
        // A course id of 0 or less is treated as having no courseware and shows a toast instead.
        // The three courseware callbacks in this class all behave this same way.
        long courseId = data.getCourseId();
        if (courseId>0){
            CourseWareActivity.runActivity(getActivity(),String.valueOf(courseId));
        }else {
            showToast(getActivity().getResources().getString(R.string.str_no_course_ware));
        }
    }

    /**
     * 直播课件
     * @param data
     * @param groupPosition
     * @param flag
     */
    @Override
    public void liveCourseWareOnClick(MyClassLiveClassBean.CourseModuleDetailListBean data, int groupPosition,int flag) {
        // Same handling as courseWareOnClick: a positive course id opens CourseWareActivity,
        // anything else shows the no-courseware toast.
        long courseId = data.getCourseId();
        if (courseId>0){
            CourseWareActivity.runActivity(getActivity(),String.valueOf(courseId));
        }else {
            showToast(getActivity().getResources().getString(R.string.str_no_course_ware));
        }
    }

    /**
     * 准备课件
     * @param data
     * @param groupPosition
     * @param flag
     */
    @Override
    public void readyCourseWareOnClick(MyClassLiveClassBean.CourseModuleDetailListBean data, int groupPosition,int flag) {
        // Same handling as the other two courseware callbacks; the flag and group position are not
        // consulted.
        long courseId = data.getCourseId();
        if (courseId>0){
            CourseWareActivity.runActivity(getActivity(),String.valueOf(courseId));
        }else {
            showToast(getActivity().getResources().getString(R.string.str_no_course_ware));
        }
    }
    /**
     * 公共首页接口，按平台和类型分发
     * @param id
     * @param flag
     */
    private void liveType(String id, int flag,String platformCode,int groupId,String name){
        // Dispatches a session tap. It first posts courseId to the publicHomeLogin endpoint only
        // to see whether the course has a recorded video id. A non-empty vid wins over platform
        // and flag. Example: platformCode "BJY", flag 3 and no vid lead to getPlayerToken(id),
        // while the same tap with a vid leads to getAliVid.
        showLoadDialog();
        Map<String,String> map = new HashMap<>();
        map.put("courseId",id);
        Http.post(
                Http.createService(Api.class)
                        .publicHomeLogin(RequestJsonBody.getInstance().getRequestForJson(map))
        )
                .subscribe(new DefaultObservers<BaseResponse<LiveLoginBean>>() {
                    @Override
                    public void onResponse(BaseResponse<LiveLoginBean> t) {
                        hideLoadDialog();
                        // A response whose flag is not 1 ends the tap after the dialog closes.
                        if (t.flag==1){
                           String vid =  t.data!=null?t.data.getVid():null;
                           if (!TextUtils.isEmpty(vid)){
                               getAliVid(vid,id,name);
                           }else{
                               // An empty or unknown platform code, or a flag other than 2, 3 or
                               // 4, ends the tap without any message.
                               if (!TextUtils.isEmpty(platformCode)){
                                   // For "HT", every handled flag goes to publicHomeLogin with the
                                   // same id and flag, which posts to the same endpoint again and
                                   // reads the access token out of that second response.
                                   if (platformCode.equals("HT")){
                                       if(flag==3){
                                           if (!TextUtils.isEmpty(id)){
                                               publicHomeLogin(id,3);
                                           }else{
                                               // Only playback (flag 3) shows a toast when the id
                                               // is empty. Live and preparation with an empty id do
                                               // nothing.
                                               showToast(getActivity().getResources().getString(R.string.str_no_play_back));
                                           }
                                       }else if (flag==2){//直播
                                           if (!TextUtils.isEmpty(id)){
                                               publicHomeLogin(id,2);
                                           }
                                       }else if (flag==4){
                                           if (!TextUtils.isEmpty(id)){
                                               publicHomeLogin(id,4);
                                           }
                                       }
                                   }else if (platformCode.equals("BJY")){//百家云直播
                                       // For "BJY", playback asks for a player token. Live (2) and
                                       // preparation (4) both sign into the room with userRole "0"
                                       // and channel "android".
                                       if(flag==3){
                                           //回放
                                           if (!TextUtils.isEmpty(id)){
                                               getPlayerToken(id);
                                           }else{
                                               showToast(getActivity().getResources().getString(R.string.str_no_play_back));
                                           }
                                       }else if (flag==2){//直播
                                           if (!TextUtils.isEmpty(id)){
                                               webSign(String.valueOf(groupId),id,"0","android");
                                           }
                                       }else if (flag==4){//准备
                                           if (!TextUtils.isEmpty(id)){
                                               webSign(String.valueOf(groupId),id,"0","android");
                                           }
                                       }
                                   }
                               }
                           }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        hideLoadDialog();
                        return super.onFailure(isNetWorkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                    }
                });
    }
    /**
     * 视频回放
     * @param vid
     */
    private void getAliVid(String vid, String recordedDetailId,String name){
        // Exchanges the video id and the row id for a playable URL string, then starts
        // ALiPlayerActivity with that URL and the row name as the title. It shows no loading
        // dialog of its own.
        Map<String,String> map = new HashMap<>();
        map.put("videoId",vid);
        map.put("recordedDetailId",recordedDetailId);
        Http.post(Http.createService(Api.class)
                .play(RequestJsonBody.getInstance().getRequestForJson(map))
        )
                .subscribe(new DefaultObservers<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> t) {
                        // A flag other than 1 or an empty URL string means no player is started.
                        if (t.flag==1){
                            String alivideourl = t.data;
                            if (!TextUtils.isEmpty(alivideourl)){
                                ALiPlayerActivity.player(getActivity(),alivideourl,name,0, null,2);
                            }
                        }
                    }
                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        return super.onFailure(isNetWorkError, msg);
                    }
                });
    }
    /**
     * 获取直播/回放 token 并进入
     * @param id 课程id
     * @param type 2 直播，3 回放，4 准备
     */
    private void publicHomeLogin(String id,int type){
        // type selects which part of the response holds the token. Types 2 and 4 read
        // getCourseAccessRespDTO and open LiveNativeActivity with it. Type 3 reads
        // getCourseAccessPlaybackRespDTO and opens PlaybackNativeActivity with both the token and
        // the course id.
        showLoadDialog();
        Map<String,String> map = new HashMap<>();
        map.put("courseId",id);
        Http.post(Http.createService(Api.class)
                .publicHomeLogin(RequestJsonBody.getInstance().getRequestForJson(map))
        )
                .subscribe(new DefaultObservers<BaseResponse<LiveLoginBean>>() {
                    @Override
                    public void onResponse(BaseResponse<LiveLoginBean> t) {
                        hideLoadDialog();
                        if (t.flag==1){
                            if (type==2){//直播
                                LiveLoginBean liveLoginBean = t.data;
                                LiveLoginBean.CourseAccessRespDTOBean courseAccessRespDTOBean =liveLoginBean.getCourseAccessRespDTO();
                                if (courseAccessRespDTOBean!=null){
                                    String access_token = courseAccessRespDTOBean.getAccess_token();
                                    // An empty token opens nothing and shows no message.
                                    if (!TextUtils.isEmpty(access_token)){
                                        Intent intent = new Intent(getActivity(), LiveNativeActivity.class);
                                        intent.putExtra("token",access_token);
                                        startActivity(intent);
                                    }
                                }
                            }else if(type==3){//回放
                                LiveLoginBean liveLoginBean =t.data;
                                LiveLoginBean.CourseAccessPlaybackRespDTOBean courseAccessPlaybackRespDTOBean = liveLoginBean.getCourseAccessPlaybackRespDTO();
                                if (courseAccessPlaybackRespDTOBean!=null){
                                    String access_token =  courseAccessPlaybackRespDTOBean.getAccess_token();
                                    if (!TextUtils.isEmpty(access_token)){
                                        // Playback also passes the course id as the extra "id", so
                                        // that activity is started only when id is non-empty.
                                        if (!TextUtils.isEmpty(id)){
                                            Intent intent = new Intent(getActivity(), PlaybackNativeActivity.class);
                                            intent.putExtra("token",access_token);
                                            intent.putExtra("id",id);
                                            startActivity(intent);
                                        }
                                    }
                                }else{
                                    // Only the playback branch shows a toast when its access part
                                    // is missing. Live and preparation end silently in that case.
                                    showToast(getActivity().getResources().getString(R.string.str_no_play_back));
                                }
                            }else if (type==4){//准备
                                LiveLoginBean liveLoginBean = t.data;
                                LiveLoginBean.CourseAccessRespDTOBean courseAccessRespDTOBean =liveLoginBean.getCourseAccessRespDTO();
                                if (courseAccessRespDTOBean!=null){
                                    String access_token = courseAccessRespDTOBean.getAccess_token();
                                    if (!TextUtils.isEmpty(access_token)){
                                        // Preparation opens the same live activity, with a token
                                        // taken from the same response part as live.
                                        Intent intent = new Intent(getActivity(), LiveNativeActivity.class);
                                        intent.putExtra("token",access_token);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        hideLoadDialog();
                        return super.onFailure(isNetWorkError, msg);
                    }
                });
    }

    /**
     * Fetches the courseware documents for an id and opens CourseWareDetailsActivity with a
     * document URL when one is present. An empty list shows the no-courseware toast.
     */
    private void queryCoursewareList(String id) {
        showLoadDialog();
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        // Posts {"id": id} through RequestJsonBody to queryCoursewareList and expects a list of
        // CourseWareBean back.
        Http.post(
                Http.createService(Api.class)
                        .queryCoursewareList(RequestJsonBody.getInstance().getRequestForJson(map))
        )
                .subscribe(new DefaultObservers<BaseResponse<List<CourseWareBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<CourseWareBean>> t) {
                        hideLoadDialog();
                        if (t.flag==1){
                            if (t.data!=null){
                                List<CourseWareBean> courseWareBeanArrayList = t.data;
                                if (courseWareBeanArrayList.size() > 0) {
                                    for (int i = 0; i < courseWareBeanArrayList.size(); i++) {
                                        CourseWareBean courseWareBean = courseWareBeanArrayList.get(0);
                                        if (courseWareBean.getDocumentGetRespDTO() != null) {
                                            CourseWareBean.DocumentGetRespDTOBean assistantGetRespDTOBean = courseWareBean.getDocumentGetRespDTO();
                                            if (assistantGetRespDTOBean != null) {
                                                String url = assistantGetRespDTOBean.getData().getUrl();
                                                // An empty URL skips opening the details screen for
                                                // that entry without a message.
                                                if (!TextUtils.isEmpty(url)) {
                                                    CourseWareDetailsActivity.startActivity(getActivity(), url);
                                                }
                                            }
                                        }
                                    }
                                }else {
                                    showToast(getActivity().getResources().getString(R.string.str_no_course_ware));
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        hideLoadDialog();
                        return super.onFailure(isNetWorkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                    }

                    // The dialog is closed from onResponse, onFailure, onComplete and onSpecial,
                    // so it closes on whichever of these DefaultObservers delivers.
                    @Override
                    public void onSpecial() {
                        super.onSpecial();
                        hideLoadDialog();
                    }
                });
    }

    /**
     * 查询页面顶部信息课程列表
     */
    private void queryCoursewareList(){
        // Uses a raw Map. saleCommodityId is sent as a string under the key commdityId. No loading
        // dialog is shown for this request.
        Map map=new HashMap();
        map.put("commdityId",String.valueOf(saleCommodityId));
        Http.post(
                Http.createService(Api.class)
                        .queryClassModule(RequestJsonBody.getInstance().getRequestForJson(map))
        )
                .subscribe(new DefaultObservers<BaseResponse<List<MyClassTopLiveBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<MyClassTopLiveBean>> t) {
                        // A response whose flag is not 1 leaves the old list and the current
                        // visibility untouched. onComplete still re-sends the unchanged list to
                        // the adapter.
                        if (t.flag==1){
                            // Cleared before the null check, so a successful response with null
                            // data leaves the list empty.
                            if (myClassTopLiveBeanList.size()>0){
                                myClassTopLiveBeanList.clear();
                            }
                            if (t.data!=null){
                                List<MyClassTopLiveBean> myClassTopLiveBeanArrayList = t.data;
                                if (myClassTopLiveBeanArrayList.size() > 0) {
                                    // Becomes true on the first entry whose day equals the page
                                    // day and stays true for the rest of the loop.
                                    boolean matched = false;
                                    for (int i = 0; i < myClassTopLiveBeanArrayList.size(); i++) {
                                        MyClassTopLiveBean myClassTopLiveBean = myClassTopLiveBeanArrayList.get(i);
                                        // Compares only the calendar day. The fragment's time is
                                        // formatted as yyyy-MM-dd in the default locale, and each
                                        // schedule day is formatted the same way before comparing.
                                        // Once an entry matches the day, later entries no longer
                                        // change the visibility, so the list shows if any entry
                                        // matches.
                                        if (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time)).equals(DateUtil.getTimeFromFromat(myClassTopLiveBean.getScheduleDay(),"yyyy-MM-dd"))){
                                            matched = true;
                                            noTopDataLl.setVisibility(View.GONE);
                                            topRecyclerView.setVisibility(View.VISIBLE);
                                        }else if (!matched){
                                            noTopDataLl.setVisibility(View.VISIBLE);
                                            topRecyclerView.setVisibility(View.GONE);
                                            timeTv.setText(DateUtil.getTimeFromFromat(myClassTopLiveBean.getScheduleDay(),
                                                    "MM月dd日")+"/"+myClassTopLiveBean.getStartTime()+"-"+
                                                    myClassTopLiveBean.getEndTime());
                                        }
                                    }
                                    // Every entry is kept, matching or not. The adapter receives
                                    // the day separately through setTime in onComplete.
                                    myClassTopLiveBeanList.addAll(myClassTopLiveBeanArrayList);
                                }else {
                                    // An empty list hides the strip but leaves timeTv with
                                    // whatever text it already had.
                                    noTopDataLl.setVisibility(View.VISIBLE);
                                    topRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        return super.onFailure(isNetWorkError, msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The day is set on the adapter before the rows are handed over. Both
                        // calls use the current contents of the shared list.
                        myClassTopLiveAdapter.setTime(time);
                        myClassTopLiveAdapter.setData(myClassTopLiveBeanList);
                    }
                });
    }

    @Override
    public void myClassTopLiveOnClick(MyClassTopLiveBean data, int position,int flag) {
        String platformCode = data.getPlatformCode();//直播平台
        int groupId = data.getGroupId();//分组 groupId
        // The numeric detail id is turned into a string to fit liveType's id parameter. From
        // there, a strip tap follows the same path as a module-row tap.
        liveType(String.valueOf(data.getCourseModulDetailId()), flag,platformCode,groupId,data.getCourseModulDetailName());
    }
}
