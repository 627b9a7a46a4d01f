/*
 * Home screen that shows one swipeable page per second-level course, with a tab bar, a reorder
 * dialog, a share sheet and a header link to an H5 message page. initData reads any saved course
 * order from shared preferences into jsonListObject, and initView starts querySecond. When that
 * request completes, the server list in projectList is swapped for the saved order if both have
 * the same size, one IndexFragment is created per course, and initMagicIndicator binds the pager
 * and tab bar to projectList and fragmentList. The reorder dialog rebuilds projectList from the
 * dragged tags, saves it under the "project" key and refreshes both adapters, so projectList and
 * fragmentList must keep the same length and order.
 */
package com.quavolio.topedu.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlaza.lib.base.BaseFragment;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.widget.dialog.IDialog;
import com.norlaza.lib.widget.dialog.SYDialog;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.bean.HomeProjectBean;
import com.quavolio.topedu.model.bean.TwoProjectBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.activity.HomeH5MessageActivity;
import com.quavolio.topedu.ui.adapter.MyFixedPagerAdapter;
import com.quavolio.topedu.ui.view.ColorFlipPagerTitleView;
import com.quavolio.topedu.widget.ForbidSlideViewPager;
import com.quavolio.topedu.widget.movetable.FlowLayout;
import com.quavolio.topedu.widget.movetable.TagInfo;
import com.quavolio.topedu.widget.movetable.listener.OnTagClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 描述:    首页
 */
public class HomeFragment extends BaseFragment {

    private static final String TAG = HomeFragment.class.getCanonicalName();

    /**
     * These seven view fields are filled by HomeFragment_ViewBinding from the inflated layout and
     * set back to null by its unbind, so they are null outside that window.
     */
    @BindView(R.id.home_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.home_view_pager)
    ForbidSlideViewPager mViewPager;
    @BindView(R.id.home_all_ll)
    TextView allLl;
    @BindView(R.id.home_magic_indicator_select_img)
    ImageView selectImg;
    @BindView(R.id.home_head_title_rl)
    RelativeLayout headTitleRl;
    @BindView(R.id.home_share_img)
    ImageView shareImg;
    @BindView(R.id.home_head_title_message)
    LinearLayout titleMessageLl;

    //二级课程
    private List<TwoProjectBean> projectList = new ArrayList<>();
    //编辑课程
    private ArrayList<TagInfo> myTagInfos = new ArrayList<>();
    /**
     * Holds one IndexFragment per projectList entry at the same index. The pager adapter receives
     * this same list object, so the list is cleared and refilled in place rather than replaced.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Assigned only in initMagicIndicator, which runs after the course query completes; the dialog
     * handlers that call notifyDataSetChanged on it depend on that having happened.
     */
    private MyFixedPagerAdapter pagerAdapter;
    //筛选列表
    private FlowLayout flowLayout;
    /**
     * Holds whichever dialog was built last, because both shareTopDialog and shareDialog overwrite
     * it.
     */
    private SYDialog dialog;
    /**
     * Created only when the fragment has an activity. Its adapter reads projectList each time it
     * is asked, so calling notifyDataSetChanged after editing projectList redraws the tabs from
     * the new contents.
     */
    private CommonNavigator commonNavigator;
    //渲染课程
    private List<TwoProjectBean> jsonListObject = new ArrayList<>();

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initView(View holder) {
        // The course request is asynchronous, so the pager and tab bar are built in its onComplete
        // rather than here.
        querySecond();
    }

    @Override
    public void initData() {
        // Reads the course order that the reorder dialog saved as a JSON array of TwoProjectBean.
        // When nothing is saved (null or empty string), jsonListObject stays an empty list, so the
        // size check in querySecond matches only an empty server list.
        String project = SharedPrefUtil.get("project", null);
        if (!TextUtils.isEmpty(project)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<TwoProjectBean> type, so
            // Gson builds TwoProjectBean objects instead of plain maps.
            jsonListObject = gson.fromJson(project, new TypeToken<List<TwoProjectBean>>() {
            }.getType());
        }

        mRootView.hideTitleBar();
    }

    /**
     * 自定义Tab页
     */
    private void initMagicIndicator() {
        // Wraps fragmentList and projectList in the pager adapter and attaches the tab bar to the
        // pager. Both adapters share those two lists, so later edits to the lists only need
        // notifyDataSetChanged calls.
        mViewPager.setPagingEnabled(true);
        mViewPager.setSwipeEnabled(true);
        mViewPager.setOffscreenPageLimit(0);
        pagerAdapter = new MyFixedPagerAdapter(getChildFragmentManager(), fragmentList, projectList);
        mViewPager.setAdapter(pagerAdapter);

        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        if (getActivity() != null) {
            commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setSkimOver(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Counted from projectList when the navigator asks, so the number of tabs
                    // follows whatever the list holds when notifyDataSetChanged is called.
                    return projectList == null ? 0 : projectList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                    // index is the tab position. It matches both the pager page and the
                    // projectList entry because the pager adapter and this adapter read the same
                    // list.
                    simplePagerTitleView.setText(projectList.get(index).getName());
                    simplePagerTitleView.setTextSize(16);
                    simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#222222"));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mViewPager.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    final LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY makes the underline use the fixed 50 dp width set below instead
                    // of the width of the title text.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);//设置动画
                    indicator.setLineHeight(UIUtil.dip2px(context, 2));
                    indicator.setLineWidth(UIUtil.dip2px(context, 50));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                    // The two edges of the line move on different curves, so the line stretches
                    // and then shrinks while it moves between tabs.
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(Color.parseColor("#3296FA"));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // Forwards the pager's scroll and selection events to the indicator, so the underline
            // follows swipes as well as tab taps.
            ViewPagerHelper.bind(magicIndicator, mViewPager);
        }
    }

    /**
     * One handler serves all three clickable header views. The binding class sends each view's
     * clicks here, and the view id selects the action.
     */
    @OnClick({R.id.home_magic_indicator_select_img, R.id.home_share_img, R.id.home_head_title_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_magic_indicator_select_img:  //用于排序显示
                shareTopDialog();
                break;
            case R.id.home_share_img:   //分享
                shareDialog();
                break;
            case R.id.home_head_title_message:   //H5消息
                HomeH5MessageActivity.startActivity(getActivity(),
                        "https://chat.example/chat/t1/chat.html?mcid=6149&mpid=MPID_PLACEHOLDER");
                break;
        }
    }

    /**
     * 查询二级课程列表
     */
    private void querySecond() {
        // Posts the company id and service agent id as a JSON body. The observer below collects
        // the second-level courses and builds the pages once the stream completes.
        Map<String, String> mMap = new HashMap<>();
        mMap.put("companyId", "6149");
        mMap.put("serviceAgentId", AppConstants.serviceAgentId);
        Http.post(Http.createService(Api.class).querySecond(RequestJsonBody.getInstance()
                .getRequestForJson((Object) mMap)))
                .subscribe(new DefaultObservers<BaseResponse<HomeProjectBean>>() {

                    @Override
                    public void onResponse(BaseResponse<HomeProjectBean> data) {
                        // Appends to projectList, which is still empty on the first query.
                        projectList.addAll(data.data.getSecondProducts());
                    }

                    @Override
                    public boolean onFailure(boolean isNetwork, String msg) {
                        return super.onFailure(isNetwork, msg);
                    }

                    @Override
                    public void onComplete() {
                        // In RxJava, onComplete follows a successful emission and is not called
                        // after an error, so a failed request builds no tabs.
                        super.onComplete();
                        //这里做了处理,当项目返回的项目个数与本地缩放的个数相等的时候,赋值本地的了
                        //用于判断是删除了项目还是新增项目了
                        if (projectList.size() == jsonListObject.size()) {
                            projectList.clear();
                            projectList.addAll(jsonListObject);
                        }
                        // Creates one page fragment per course in projectList order, which keeps
                        // fragmentList index-aligned with the tabs.
                        for (int i = 0; i < projectList.size(); i++) {
                            fragmentList.add(IndexFragment.newInstance(projectList.get(i)));
                        }
                        initMagicIndicator();
                        pagerAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 将课程列表转换为标签列表
     */
    public List<TagInfo> addTags(String tipName, List<TwoProjectBean> lists, int type) {
        // Turns each course into a tag. tagId receives tipName for every tag, key receives the
        // course id used later to find the matching tab, and a null or empty list returns an empty
        // list.
        List<TagInfo> tagsInfos = new ArrayList<>();
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                String title = lists.get(i).getName();
                int id = lists.get(i).getId();
                String parentId = lists.get(i).getParentId();
                TagInfo tagInfo = new TagInfo();
                tagInfo.type = type;
                tagInfo.tagName = title;
                tagInfo.tagId = tipName;
                tagInfo.key = id;
                tagInfo.parentId = parentId;
                tagsInfos.add(tagInfo);
            }
        }

        return tagsInfos;
    }

    private void shareTopDialog() {
        // Opens a dialog anchored to the top that shows the current courses as draggable tags.
        // Tapping a tag jumps to its tab, and the close button makes the current tag order the new
        // tab order.
        dialog = new SYDialog.Builder(getActivity()).setDialogView(R.layout.layout_home_popupwindow)
                .setWindowBackgroundP(0.5f)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.TOP)
                .setCancelable(false)
                .setCancelableOutSide(true)
                .setAnimStyle(R.style.AnimDown)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        // Kept in a field because the close handler reads the final tag order from
                        // it.
                        flowLayout = (FlowLayout) view.findViewById(R.id.newsTag);
                        TextView closeTv = (TextView) view.findViewById(R.id.layout_home_popup_close);
                        flowLayout.setOnTagClickListener(new OnTagClickListener() {
                            @Override
                            public void onTagClick(TagInfo tagInfo) {
                                // Matches on course id instead of position, because the tags may
                                // have been dragged into an order that differs from the tabs.
                                for (int i = 0; i < projectList.size(); i++) {
                                    if (projectList.get(i).getId() == tagInfo.key) {
                                        magicIndicator.onPageSelected(i);
                                        mViewPager.setCurrentItem(i);
                                        dialog.dismiss();
                                    }
                                }

                                pagerAdapter.notifyDataSetChanged();
                                commonNavigator.notifyDataSetChanged();
                            }

                            @Override
                            public void onTagDelete(TagInfo tagInfo) {
                            }
                        });

                        closeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both lists are emptied in place because the pager adapter and
                                // the navigator hold these same list objects.
                                if (projectList.size() > 0) {
                                    projectList.clear();
                                }
                                if (fragmentList.size() > 0) {
                                    fragmentList.clear();
                                }

                                // Rebuilds projectList from the tags in their current on-screen
                                // order. Only name, id and parentId are copied back, so any other
                                // TwoProjectBean fields stay at their defaults, both in the new
                                // list and in the saved JSON.
                                for (int i = 0; i < flowLayout.getTagInfos().size(); i++) {
                                    TwoProjectBean bean = new TwoProjectBean();
                                    bean.setName(flowLayout.getTagInfos().get(i).tagName);
                                    bean.setId(flowLayout.getTagInfos().get(i).key);
                                    bean.setParentId(flowLayout.getTagInfos().get(i).parentId);
                                    projectList.add(bean);
                                }

                                // Saves the JSON array that initData reads on the next start, so
                                // this order comes back whenever the server then returns the same
                                // number of courses.
                                SharedPrefUtil.put("project", new Gson().toJson(projectList));
                                // All page fragments are recreated after a reorder, which keeps
                                // fragmentList index-aligned with the rebuilt projectList.
                                for (int i = 0; i < projectList.size(); i++) {
                                    fragmentList.add(IndexFragment.newInstance(projectList.get(i)));
                                }

                                pagerAdapter.notifyDataSetChanged();
                                commonNavigator.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        });

                        //设置显示的标签
                        if (myTagInfos.size() > 0) {
                            myTagInfos.clear();
                        }

                        // The tags are rebuilt from projectList each time the dialog opens, so
                        // they show the current tab order, each with type 0 and tagId "default".
                        myTagInfos.addAll(addTags("default", projectList, 0));
                        flowLayout.setTags(myTagInfos);
                        // Dragging is switched on and delete icons are hidden, so the dialog can
                        // reorder courses but not remove them.
                        flowLayout.enableDragAndDrop();
                        flowLayout.setShowDeleteIcon(false);
                        flowLayout.setIsEdit(true);
                    }
                }).show();
    }

    /**
     * 设置底部分享弹出框
     */
    private void shareDialog() {
        // Opens a sheet anchored to the bottom with four share targets and a cancel button. Each
        // of the five listeners below only dismisses the dialog.
        dialog = new SYDialog.Builder(getActivity()).setDialogView(R.layout.layout_bottom_share)
                .setWindowBackgroundP(0.5f)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setAnimStyle(R.style.AnimUp)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView tv_cancel = (TextView) view.findViewById(R.id.layout_bottom_share_cancel_tv);
                        LinearLayout sina_ll = (LinearLayout) view.findViewById(R.id.layout_bottom_share_sina_ll);
                        LinearLayout wxq_ll = (LinearLayout) view.findViewById(R.id.layout_bottom_share_wxq_ll);
                        LinearLayout wx_ll = (LinearLayout) view.findViewById(R.id.layout_bottom_share_wx_ll);
                        LinearLayout qq_ll = (LinearLayout) view.findViewById(R.id.layout_bottom_share_qq_ll);
                        sina_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        wxq_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        wx_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        qq_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
    }
}
