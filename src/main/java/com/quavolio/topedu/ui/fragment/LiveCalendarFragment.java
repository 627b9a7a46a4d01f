/*
 * Shows a month calendar of the user's live classes, marks the days that have classes and lists
 * the classes of the selected day, then sends a tapped item to a live, playback or courseware
 * screen. Each time a month is shown with a stored token (on resume or after onMonthChange),
 * requestIndexData chains a server-time request with a month-range class request, marks the class
 * days and then calls getDay for the remembered selected day. getDay refills dayList, which is the
 * same list object the adapter holds, and hands it to the adapter with the server time. Adapter
 * taps return through the PlayOnClickListener methods: platform code "HT" goes through
 * publicHomeLogin to the native activities, and "BJY" goes through webSign or getPlayerToken into
 * the SDK rooms. Without a token the calendar area is hidden and a login prompt is shown instead.
 */
package com.quavolio.topedu.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.norlaza.lib.base.BaseFragment;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.DateUtil;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.util.XLog;
import com.quavolio.topedu.R;
import com.quavolio.topedu.aliplayer.ALiPlayerActivity;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.config.UrlConfig;
import com.quavolio.topedu.model.bean.BjyPlayBackBean;
import com.quavolio.topedu.model.bean.BjySignBean;
import com.quavolio.topedu.model.bean.CourseWareBean;
import com.quavolio.topedu.model.bean.LiveCalendarBean;
import com.quavolio.topedu.model.bean.LiveLoginBean;
import com.quavolio.topedu.model.cnverter.DateConverter;
import com.quavolio.topedu.model.cnverter.LiveCalendarConverter;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.player.activity.LiveNativeActivity;
import com.quavolio.topedu.player.activity.PlaybackNativeActivity;
import com.quavolio.topedu.ui.activity.CourseWareActivity;
import com.quavolio.topedu.ui.activity.CourseWareDetailsActivity;
import com.quavolio.topedu.ui.activity.LoginActivity;
import com.quavolio.topedu.ui.adapter.LiveCalendarAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 直播日历
 */
public class LiveCalendarFragment extends BaseFragment implements CalendarView.OnMonthChangeListener, LiveCalendarAdapter.PlayOnClickListener {
    @BindView(R.id.live_calendar_calendar_view)
    CalendarView calendarView;
    @BindView(R.id.live_calendar_year_month_tv)
    TextView yearTv;
    @BindView(R.id.live_calendar_left_tv)
    ImageView leftImg;
    @BindView(R.id.live_calendar_right_tv)
    ImageView rightImg;
    @BindView(R.id.live_calendar_recycler_view)
    LRecyclerView mRecyclerView;
    /**
     * Shown instead of allLl when no login token is stored; it holds the button that opens
     * LoginActivity.
     */
    @BindView(R.id.live_calendar_no_data_ll)
    LinearLayout noLoginLl;
    @BindView(R.id.live_calendar_all_ll)
    LinearLayout allLl;
    @BindView(R.id.live_calendar_recycler_view_no_class_tv)
    TextView noClassTv;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Selected day. It starts as today in initView and changes only on a user click, so it
     * survives month swipes and is reloaded after every month request.
     */
    private int currentDay, currentMonth, currentYear;
    /**
     * Month currently displayed. requestIndexData snapshots it to drop late replies, and
     * onComplete uses it to build the day marks.
     */
    private int year, month;
    /**
     * Login token from shared preferences; an empty or null value is treated as logged out.
     */
    private String token;
    /**
     * Server time taken from the Long emitted by dateObservable; it is passed to the adapter with
     * setTime before each list update.
     */
    private long time;
    private LiveCalendarAdapter liveCalendarAdapter;
    /**
     * Classes of the displayed month; used only to work out which days get a mark.
     */
    private List<LiveCalendarBean> liveCalendarBeans = new ArrayList<>();
    /**
     * Same list instance given to the adapter in initRecyclerView, so clearing or filling it
     * changes the adapter's data before setDataList is called again.
     */
    private List<LiveCalendarBean> dayList = new ArrayList<>();

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_calendar, parent, false);
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.hideTitleBar();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        token = SharedPrefUtil.get("token", null);
        // Month is not zero-padded, so month 3 shows as ".../3".
        yearTv.setText(calendarView.getCurYear() + "/" + calendarView.getCurMonth());
        year = calendarView.getCurYear();
        month = calendarView.getCurMonth();
        initRecyclerView();
        // Starting the selection at today makes the first month load list today's classes.
        currentDay = calendarView.getCurDay();
        currentMonth = calendarView.getCurMonth();
        currentYear = calendarView.getCurYear();
    }

    /**
     * 页面可见状态
     */
    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so that a login done in LoginActivity shows the calendar once
        // the user comes back.
        token = SharedPrefUtil.get("token", null);
        // Range covers the whole displayed month, so one request fetches every class used for the
        // marks.
        String startTime = DateUtil.getFirstDayOfMonth(year, month);
        String endTime = DateUtil.getLastDayOfMonth(year, month);
        if (TextUtils.isEmpty(token)) {
            noLoginLl.setVisibility(View.VISIBLE);
            allLl.setVisibility(View.GONE);
        } else {
            noLoginLl.setVisibility(View.GONE);
            allLl.setVisibility(View.VISIBLE);
            requestIndexData(startTime, endTime);

        }
    }

    private void initRecyclerView() {
        // The whole day list comes from one request, so pull-to-refresh and load-more are turned
        // off below.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        liveCalendarAdapter = new LiveCalendarAdapter(getActivity());
        liveCalendarAdapter.setDataList(dayList);
        // LRecyclerView takes its own wrapper adapter around the real LiveCalendarAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(liveCalendarAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.ds10)
                .setColorResource(R.color.color_FFFFFF)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        // Button taps inside items come back to this fragment through the PlayOnClickListener
        // methods.
        liveCalendarAdapter.setOnClickListener(this);
    }

    @Override
    public void setListener() {
        super.setListener();
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user clicks reload the day list; selections made by the calendar itself are
                // ignored.
                if (isClick) {
                    currentDay = calendar.getDay();
                    currentMonth = calendar.getMonth();
                    currentYear = calendar.getYear();
                    // Builds an unpadded date from the calendar parts and passes it through
                    // DateUtil.getTimeFromFromat with the yyyy-MM-dd pattern; the same value is
                    // sent as start and end, so the range covers one day.
                    String currentDate = currentYear + "-" + currentMonth + "-" + currentDay;
                    currentDate = DateUtil.getTimeFromFromat(currentDate, "yyyy-MM-dd");
                    getDay(currentDate, currentDate);
                }

            }
        });
    }

    /**
     * The arrows only move the calendar page; loading the new month is left to onMonthChange.
     */
    @OnClick({R.id.live_calendar_left_tv, R.id.live_calendar_right_tv, R.id.live_calendar_login_submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_calendar_left_tv:
                calendarView.scrollToPre();
                break;

            case R.id.live_calendar_right_tv:
                calendarView.scrollToNext();
                break;
            case R.id.live_calendar_login_submit_tv:
                startActivity(LoginActivity.class);
                break;
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        yearTv.setText(year + "/" + month);
        this.year = year;
        this.month = month;
        String startTime = DateUtil.getFirstDayOfMonth(year, month);
        String endTime = DateUtil.getLastDayOfMonth(year, month);
        if (TextUtils.isEmpty(token)) {
            noLoginLl.setVisibility(View.VISIBLE);
            allLl.setVisibility(View.GONE);
        } else {
            noLoginLl.setVisibility(View.GONE);
            allLl.setVisibility(View.VISIBLE);
            requestIndexData(startTime, endTime);
        }
    }

    /**
     * 构建标记
     */
    private Calendar getSchemeCalendar(int year, int month, int day, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(Color.parseColor("#3296FA"));//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(0xFF3296FA, "bottom");
        return calendar;
    }

    /**
     * 获取数据
     */
    private Observable dateObservable() {
        Map<String, Integer> map = new HashMap<>();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new DateConverter())
                .client(Http.okHttpClient)
                .build();
        Api service = retrofit.create(Api.class);
        return service.homeGetDate(RequestJsonBody.getInstance().getRequestForJson(map));
    }

    /**
     * 获取数据
     */
    private Observable liveCalendar(String start, String end) {
        Map<String, String> map = new HashMap<>();
        map.put("queryDateStart", start);
        map.put("queryDateEnd", end);
        map.put("serviceAgentId", AppConstants.serviceAgentId);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new LiveCalendarConverter())
                .client(Http.okHttpClient)
                .build();
        Api service = retrofit.create(Api.class);
        return service.liveCalendarTwo(RequestJsonBody.getInstance().getRequestForJson(map));
    }


    /**
     * concatArray subscribes to liveCalendar only after dateObservable completes, so onComplete
     * runs once, after both replies have been handled.
     */
    private void requestIndexData(String start, String end) {
        showLoadDialog();
        // Snapshot of the month this request is for; the callbacks compare it with the fields to
        // detect a newer month.
        final int requestYear = year;
        final int requestMonth = month;
        // The observables are raw, so the observer takes Object and sorts the values by type in
        // onNext. Work runs on a new thread and results arrive on the main thread.
        Observable.concatArray(dateObservable(), liveCalendar(start, end))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object objectList) {
                        // Late reply guard. For example, if the user swipes from month 3 to 4
                        // while month 3 is loading, requestMonth 3 differs from month 4 and the
                        // value is dropped.
                        if (requestYear != year || requestMonth != month) return;
                        if (objectList instanceof List) {
                            // Clears before filling so only the latest month's classes are kept;
                            // an empty reply returns right after clearing, which leaves no marks.
                            if (liveCalendarBeans.size() > 0) {
                                liveCalendarBeans.clear();
                            }
                            List list = (List) objectList;
                            if (list.isEmpty()) return;
                            Object object = list.get(0);
                            // Only the first element's type is checked before the whole list is
                            // added.
                            if (object instanceof LiveCalendarBean) {
                                liveCalendarBeans.addAll(list);
                            }
                        } else if (objectList instanceof Object) {
                            if (objectList instanceof Long) {
                                time = (Long) objectList;
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the dialog is closed; marks and day list keep their
                        // previous state.
                        hideLoadDialog();
                    }

                    @Override
                    public void onComplete() {
                        hideLoadDialog();
                        // A stale reply still closes the dialog but changes neither the marks nor
                        // the list.
                        if (requestYear != year || requestMonth != month) return;
                        List<Integer> scheduleDays = new ArrayList<>();
                        for (int i = 0; i < liveCalendarBeans.size(); i++) {
                            LiveCalendarBean bean = liveCalendarBeans.get(i);
                            // Each scheduleDay is a timestamp; formatting it with "dd" and parsing
                            // gives the day number, e.g. "05" becomes 5.
                            long LiveData = bean.getScheduleDay();
                            String day = DateUtil.timeStampToDateTime(LiveData, "dd");
                            scheduleDays.add(Integer.parseInt(day));

                        }
                        // Several classes on one day would give repeated numbers, so they are
                        // reduced to one per day and sorted ascending.
                        List<Integer> newDayList = getNewList(scheduleDays);
                        Collections.sort(newDayList);
                        // The marks use the displayed year and month, not the month in each
                        // timestamp; a reply for a month no longer shown was dropped above.
                        // setSchemeDate replaces every existing mark with this map.
                        Map<String, Calendar> map = new HashMap<>();
                        for (int i = 0; i < newDayList.size(); i++) {
                            int day = newDayList.get(i);
                            XLog.d("day------------------" + day);
                            // Two equal mark objects are built: one gives the map key through
                            // toString, the other is stored as the value.
                            map.put(getSchemeCalendar(year, month, day, "假").toString(), getSchemeCalendar(year, month, day, "假"));
                        }
                        calendarView.setSchemeDate(map);
                        // Shows the old day list with the new server time at once; getDay below
                        // replaces it when its own reply completes.
                        liveCalendarAdapter.setTime(time);
                        if (dayList.size() > 0) {
                            liveCalendarAdapter.setTime(time);
                            liveCalendarAdapter.setDataList(dayList);
                        }
                        // The selected day may lie in a different month from the one now shown,
                        // since swiping does not change it; its classes are listed either way.
                        String currentDate = currentYear + "-" + currentMonth + "-" + currentDay;
                        currentDate = DateUtil.getTimeFromFromat(currentDate, "yyyy-MM-dd");
                        getDay(currentDate, currentDate);
                    }
                });

    }

    /**
     * 获取当天时间段的课程
     */
    private void getDay(String start, String end) {
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("queryDateStart", start);
        map.put("queryDateEnd", end);
        map.put("serviceAgentId", AppConstants.serviceAgentId);
        Http.post(Http.createService(Api.class).liveCalendar(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<List<LiveCalendarBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<LiveCalendarBean>> response) {
                        // Only flag 1 changes the list; any other flag leaves dayList as it was,
                        // and onComplete still pushes it to the adapter.
                        if (response.flag == 1) {
                            if (dayList.size() > 0) {
                                dayList.clear();
                            }
                            // Toggles between the list and the "no class" text, so an empty day
                            // shows the text instead of a blank list.
                            if (response.data.size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                noClassTv.setVisibility(View.GONE);
                                dayList.addAll(response.data);
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                noClassTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String message) {
                        hideLoadDialog();
                        return super.onFailure(isNetWorkError, message);
                    }

                    @Override
                    public void onComplete() {
                        // Hands the list to the adapter after every completed request, together
                        // with the time last read by requestIndexData.
                        super.onComplete();
                        hideLoadDialog();
                        liveCalendarAdapter.setTime(time);
                        liveCalendarAdapter.setDataList(dayList);
                    }
                });
    }

    /**
     * Removes repeats and keeps the order of first appearance, e.g. [5, 3, 5] becomes [5, 3]; each
     * contains check scans the new list.
     */
    public List<Integer> getNewList(List<Integer> list) {
        List<Integer> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!newList.contains(list.get(i))) {
                newList.add(list.get(i));
            }
        }
        return newList;
    }

    /**
     * 直播点击事件
     *
     * @param bean
     */
    @Override
    public void liveOnclick(LiveCalendarBean bean) {
        String platformCode = bean.getPlatformCode();
        int groupId = bean.getGroupId();
        int id = bean.getId();
        if (id > 0) {
            if (platformCode.equals("HT")) {
                publicHomeLogin(String.valueOf(id), 2);
            } else if (platformCode.equals("BJY")) {
                webSign(String.valueOf(groupId), String.valueOf(id), "0", "android");
            }
        }
    }

    @Override
    public void playBackOnclick(LiveCalendarBean bean) {
        String platformCode = bean.getPlatformCode();
        int groupId = bean.getGroupId();
        int id = bean.getId();
        liveType(String.valueOf(id), 3, platformCode, groupId, bean.getCourseModuleClassBlockName());
    }

    @Override
    public void livePdfBackOnClick(LiveCalendarBean bean) {
        String couserId = bean.getCourseId();
        if (!TextUtils.isEmpty(couserId)) {
            CourseWareActivity.runActivity(getActivity(), String.valueOf(couserId));
        } else {
            showToast(getActivity().getResources().getString(R.string.str_no_course_ware));
        }
    }

    @Override
    public void playBackPdfBackOnClick(LiveCalendarBean bean) {
        String couserId = bean.getCourseId();
        if (!TextUtils.isEmpty(couserId)) {
            CourseWareActivity.runActivity(getActivity(), String.valueOf(couserId));
        } else {
            showToast(getActivity().getResources().getString(R.string.str_no_course_ware));
        }
    }

    @Override
    public void readyPdfBackOnClick(LiveCalendarBean bean) {
        String couserId = bean.getCourseId();
        if (!TextUtils.isEmpty(couserId)) {
            CourseWareActivity.runActivity(getActivity(), String.valueOf(couserId));
        } else {
            showToast(getActivity().getResources().getString(R.string.str_no_course_ware));
        }
    }

    /**
     * Requests the courseware list for an id and opens CourseWareDetailsActivity with a document
     * URL from it when that URL is non-empty.
     */
    private void queryCoursewareList(String id) {
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        Http.post(Http.createService(Api.class).queryCoursewareList(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<List<CourseWareBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<CourseWareBean>> response) {
                        hideLoadDialog();
                        // Only flag 1 is acted on; null data shows the "暂无课件" toast, while an
                        // empty list shows nothing.
                        if (response.flag == 1) {
                            if (response.data != null) {
                                List<CourseWareBean> courseBeans = response.data;
                                int size = courseBeans.size();
                                if (size > 0) {
                                    for (int i = 0; i < courseBeans.size(); i++) {
                                        CourseWareBean bean = courseBeans.get(0);
                                        if (bean.getDocumentGetRespDTO() != null) {
                                            CourseWareBean.DocumentGetRespDTOBean respDTOBean = bean.getDocumentGetRespDTO();
                                            if (respDTOBean != null) {
                                                String pdfUrl = respDTOBean.getData().getUrl();
                                                if (!TextUtils.isEmpty(pdfUrl)) {
                                                    CourseWareDetailsActivity.startActivity(getActivity(), pdfUrl);
                                                }

                                            }
                                        }

                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(), "暂无课件", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String message) {
                        hideLoadDialog();
                        return super.onFailure(isNetWorkError, message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                    }

                    @Override
                    public void onSpecial() {
                        super.onSpecial();
                        hideLoadDialog();
                    }
                });

    }

    /**
     * Exchanges a video id and record id for an id that ALiPlayerActivity can play; name is passed
     * on to the player. Type 1 sends "live", type 2 sends "playback", and any other value sends no
     * type. No loading dialog is shown here.
     */
    private void getAliVid(String videoId, String recordeId, String name, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("recordedDetailId", recordeId);
        if (type == 1) {
            params.put("type", "live");
        } else if (type == 2) {
            params.put("type", "playback");
        }
        Http.post(Http.createService(Api.class).play(RequestJsonBody.getInstance().getRequestForJson(params)))
                .subscribe(new DefaultObservers<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response) {
                        if (response.flag == 1) {
                            String aliVideoId = response.data;
                            if (!TextUtils.isEmpty(aliVideoId)) {
                                ALiPlayerActivity.player(getActivity(), aliVideoId, name, 0, null, 2);
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String message) {
                        return super.onFailure(isNetWorkError, message);
                    }

                });
    }

    /**
     * Fetches the course's login data first; a non-empty vid sends the item to the Ali player,
     * otherwise the platform code and type pick the route. Types 2 and 4 go to a live route and 3
     * to a playback route, and the only caller shown here passes 3.
     */
    private void liveType(String id, int type, String platformCode, int groupId, String courseModuleClassBlockName) {
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("courseId", id);
        Http.post(Http.createService(Api.class).publicHomeLogin(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<LiveLoginBean>>() {
                    @Override
                    public void onResponse(BaseResponse<LiveLoginBean> response) {
                        hideLoadDialog();
                        if (response.flag == 1) {
                            LiveLoginBean loginBean = response.data;
                            String videoId = loginBean.getVid();
                            if (!TextUtils.isEmpty(videoId)) {
                                // Type 2 here is getAliVid's "playback" value, not liveType's
                                // type.
                                getAliVid(videoId, id, courseModuleClassBlockName, 2);
                            } else {
                                if (!TextUtils.isEmpty(platformCode)) {
                                    if (platformCode.equals("HT")) {
                                        if (type == 3) {
                                            if (!TextUtils.isEmpty(id)) {
                                                publicHomeLogin(id, 3);
                                            } else {
                                                showToast(getActivity().getResources().getString(R.string.str_no_play_back));
                                            }
                                        } else if (type == 2) {
                                            if (!TextUtils.isEmpty(id)) {
                                                publicHomeLogin(id, 2);
                                            }
                                        } else if (type == 4) {
                                            if (!TextUtils.isEmpty(id)) {
                                                publicHomeLogin(id, 4);
                                            }
                                        }

                                    } else if (platformCode.equals("BJY")) {
                                        if (type == 3) {
                                            if (!TextUtils.isEmpty(id)) {
                                                // For "BJY" playback, getPlayerToken gets the room
                                                // id and token used to enter the playback room.
                                                getPlayerToken(id);
                                            } else {
                                                showToast(getActivity().getResources().getString(R.string.str_no_play_back));
                                            }
                                        } else if (type == 2) {
                                            if (!TextUtils.isEmpty(id)) {
                                                webSign(String.valueOf(groupId), String.valueOf(id), "0", "android");
                                            }
                                        } else if (type == 4) {
                                            if (!TextUtils.isEmpty(id)) {
                                                webSign(String.valueOf(groupId), String.valueOf(id), "0", "android");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String message) {
                        hideLoadDialog();
                        return super.onFailure(isNetWorkError, message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                    }
                });
    }


    /**
     * 去登录
     */
    private void publicHomeLogin(String courseId, int type) {
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        Http.post(Http.createService(Api.class).publicHomeLogin(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<LiveLoginBean>>() {
                    @Override
                    public void onResponse(BaseResponse<LiveLoginBean> response) {
                        hideLoadDialog();
                        if (response.flag == 1) {
                            LiveLoginBean loginBean = response.data;
                            if (type == 2) {
                                if (loginBean.getCourseAccessRespDTO() != null) {
                                    // This local token shadows the field, so the user's stored
                                    // login token is not touched.
                                    String token = loginBean.getCourseAccessRespDTO().getAccess_token();
                                    if (!TextUtils.isEmpty(token)) {
                                        Intent intent = new Intent(getActivity(), LiveNativeActivity.class);
                                        intent.putExtra("token", token);
                                        startActivity(intent);
                                    }
                                }
                            } else if (type == 3) {
                                if (loginBean.getCourseAccessPlaybackRespDTO() != null) {
                                    String token = loginBean.getCourseAccessPlaybackRespDTO().getAccess_token();
                                    if (!TextUtils.isEmpty(token)) {
                                        if (!TextUtils.isEmpty(courseId)) {
                                            Intent playbackIntent = new Intent(getActivity(), PlaybackNativeActivity.class);
                                            playbackIntent.putExtra("token", token);
                                            playbackIntent.putExtra("id", courseId);
                                            startActivity(playbackIntent);
                                        }
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String message) {
                        hideLoadDialog();
                        return super.onFailure(isNetWorkError, message);
                    }

                    @Override
                    public void onComplete() {
                        hideLoadDialog();
                        super.onComplete();
                    }

                });

    }

    /**
     * Asks the server for a room signature for the group and class, then enters the live room as a
     * student through LiveSDKWithUI.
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
                        BjySignBean signBean = null;
                        if (response.flag == 1 && response.data != null) {
                            signBean = response.data;
                            String domain = signBean.getDomain();
                            // The domain goes into a static field of LiveSDK, so it must be set
                            // before enterRoom and applies to later room entries as well.
                            LiveSDK.customEnvironmentPrefix = domain;
                            LiveSDKWithUI.LiveRoomUserModel userModel = new LiveSDKWithUI.LiveRoomUserModel(
                                    signBean.getUserName(),
                                    signBean.getUserAvatar(),
                                    String.valueOf(signBean.getUserNumber()),
                                    LPConstants.LPUserType.Student, Integer.parseInt(groupId));
                            // The error callback is empty, so a failed room entry shows nothing
                            // from here.
                            LiveSDKWithUI.enterRoom(getActivity(), Long.valueOf(signBean.getRoomId()), signBean.getSign(), userModel, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                                @Override
                                public void onError(String errorMsg) {
                                }
                            });
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String message) {
                        hideLoadDialog();
                        return super.onFailure(isNetWorkError, message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                    }
                });
    }

    /**
     * Exchanges a class id for a playback room id and token, then opens the playback room with
     * PBRoomUI; the third argument is the fixed string "-1".
     */
    private void getPlayerToken(String id) {
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        Http.post(Http.createService(Api.class).getPlayerToken(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<BjyPlayBackBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BjyPlayBackBean> response) {
                        // The dialog is closed in onResponse, onFailure and onComplete so it
                        // closes whichever callback ends the request.
                        hideLoadDialog();
                        BjyPlayBackBean playBackBean;
                        if (response.flag == 1 && response.data != null) {
                            playBackBean = response.data;
                            PBRoomUI.enterPBRoom(getActivity(),
                                    playBackBean.getRoom_id(),
                                    playBackBean.getToken(),
                                    "-1",
                                    new PBRoomUI.OnEnterPBRoomFailedListener() {
                                        @Override
                                        public void onEnterPBRoomFailed(String message) {

                                        }
                                    });
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String message) {
                        hideLoadDialog();
                        return super.onFailure(isNetWorkError, message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                    }
                });
    }
}
