/*
 * Shows one of the user's classes from the MyClassBean passed in the intent. initData reads the
 * bean and sets the title. setData asks the server for its current time and only then builds the
 * two tab fragments and binds the tab strip. Until that reply arrives, the pager has no adapter
 * and the tabs stay empty.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.bean.MyClassBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.adapter.FragmentAdapter;
import com.quavolio.topedu.ui.fragment.MyClassLiveClassFragment;
import com.quavolio.topedu.ui.fragment.MyClassRecordedFragment;
import com.quavolio.topedu.ui.view.TitleTabs;
import com.quavolio.topedu.widget.ForbidSlideViewPager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 班级详情: one class of "my classes", titled with its name, with its live lessons and its recorded
 * lessons as two tabs. The live tab judges each lesson by the server's time, so that is fetched
 * (home/getDate) before the tabs are made.
 */
public class MyClassDetailsActivity extends BaseActivity {
    /**
     * Read from the "bean" extra in initData. startActivity is the way to supply it, and the title
     * and both tabs rely on it being present.
     */
    private MyClassBean myClassBean;

    public static void startActivity(Context context, MyClassBean myClassBean) {
        context.startActivity(new Intent(context, MyClassDetailsActivity.class).putExtra("bean", myClassBean));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_my_class_details;
    }

    @Override
    public void initData() {
        super.initData();
        myClassBean = (MyClassBean) getIntent().getSerializableExtra("bean");
        mRootView.hideBackTxt();
        mRootView.hideLine();
        mRootView.showTitle(myClassBean.getCommodityName());
    }

    @Override
    public void setData() {
        super.setData();
        // The request body is an empty JSON map, and the reply's data is the server time as a
        // Long, which is handed to the live tab.
        Http.post(Http.createService(Api.class).getDate(RequestJsonBody.getInstance().getRequestForJson(new HashMap<String, String>())))
                .subscribe(new DefaultObservers<BaseResponse<Long>>() {
                    @Override
                    public void onResponse(BaseResponse<Long> response) {
                        // Both tabs take the class id as a string; only the live tab also gets the
                        // server time and the sale commodity id.
                        String id = String.valueOf(myClassBean.getId());
                        // Tab order here must match the label order passed to TitleTabs.bind
                        // below: live first, recorded second.
                        List<Fragment> fragmentList = Arrays.asList(
                                MyClassLiveClassFragment.newInstance(id, response.data, myClassBean.getSaleCommodityId()),
                                MyClassRecordedFragment.newInstance(id));
                        ForbidSlideViewPager viewPager = findViewById(R.id.my_class_details_view_pager);
                        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
                        TitleTabs.bind(findViewById(R.id.my_class_details_magic_indicator), viewPager,
                                R.string.str_class_live_lessons, R.string.str_class_recorded_lessons);
                    }
                });
    }
}
