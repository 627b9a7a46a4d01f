/*
 * Builds the course detail page from the course passed to startActivity and the server time that
 * came with it. initView works out the displayed price and strikes through the list price when a
 * promotion or favoured price replaces it. It also sets up a two-page pager whose pages match the
 * tabs array by index. The buy tap runs queryCoupon, whose answer opens a bottom sheet of coupons.
 * The sheet's confirm button calls addOrder, which sends the coupon held in selectedCoupon, if
 * any, and opens PayOrderActivity once it has a sale order id.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.StringUtil;
import com.norlaza.lib.widget.dialog.IDialog;
import com.norlaza.lib.widget.dialog.SYDialog;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.bean.AddOrderBean;
import com.quavolio.topedu.model.bean.CouponsBean;
import com.quavolio.topedu.model.bean.IndexSystemClassBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.adapter.FragmentAdapter;
import com.quavolio.topedu.ui.adapter.OrderCouponsAdapter;
import com.quavolio.topedu.ui.fragment.SystemClassDetailsClassListFragment;
import com.quavolio.topedu.ui.fragment.SystemClassDetailsIntroduceFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统课详情: the course's price above two tabs, its introduction and its syllabus. Buying picks one
 * of the user's coupons (order/queryCoupon), creates the order (order/addOrder) and opens its
 * payment.
 */
public class SystemClassDetailsActivity extends BaseActivity {

    /**
     * Extra key shared by startActivity and initData; the time travels under the key "time".
     */
    private static final String SYSTEM_CLASS_KEY = "SYSTEM_CLASS_BEAN";

    private IndexSystemClassBean.SystemClassBean systemClassBean;
    /**
     * The server's time when the course was opened: a promotion counts while it has not ended.
     */
    private long time;
    private ViewPager mViewPager;
    private TextView[] tabs;
    /**
     * The coupon picked in the open sheet, or null for none; reset each time the sheet opens and
     * read by addOrder.
     */
    private CouponsBean selectedCoupon;

    public static void startActivity(Context context, IndexSystemClassBean.SystemClassBean systemClassBean, long time) {
        Intent intent = new Intent(context, SystemClassDetailsActivity.class);
        intent.putExtra(SYSTEM_CLASS_KEY, systemClassBean);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_system_class_details;
    }

    @Override
    public void initData() {
        super.initData();
        systemClassBean = (IndexSystemClassBean.SystemClassBean) getIntent().getSerializableExtra(SYSTEM_CLASS_KEY);
        // With no "time" extra this is 0, so any promotion with a nonzero end date counts as still
        // running.
        time = getIntent().getLongExtra("time", 0);
        mRootView.hideBackTxt();
        mRootView.showLine(ContextCompat.getColor(this, R.color.color_E4E4E4));
        mRootView.showTitle(systemClassBean.getCourseClassName());
    }

    @Override
    public void initView() {
        super.initView();
        TextView nameTv = findViewById(R.id.system_class_details_name_tv);
        TextView priceTv = findViewById(R.id.system_class_details_price_tv);
        TextView originPriceTv = findViewById(R.id.system_class_details_all_price_tv);
        nameTv.setText(systemClassBean.getCourseClassName());
        double price = systemClassBean.getPrice();
        // First match wins: a positive promotion price whose end date is 0 (no end) or still after
        // time, else a positive favoured price, else the list price. Example: list 999, promotion
        // 699 that ended before time, favoured 799 gives ¥799 with ¥999 struck through.
        if (systemClassBean.getPromotionPrice() > 0
                && (systemClassBean.getPromotionDate() == 0 || systemClassBean.getPromotionDate() > time)) {
            price = systemClassBean.getPromotionPrice();
        } else if (systemClassBean.getFavouredPrice() > 0) {
            price = systemClassBean.getFavouredPrice();
        }
        // The cast drops the fraction, so 699.9 shows as ¥699.
        priceTv.setText(StringUtil.getYen() + (int) price);
        // When the chosen price equals the list price, the original-price view is left untouched.
        if (price != systemClassBean.getPrice()) {
            originPriceTv.setVisibility(View.VISIBLE);
            originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originPriceTv.setText(StringUtil.getYen() + (int) systemClassBean.getPrice());
        }

        // Page order must match tabs below: page 0 is the introduction and page 1 the syllabus,
        // both keyed by the commodity id.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(SystemClassDetailsIntroduceFragment.newInstance(systemClassBean.getCommodityId()));
        fragmentList.add(SystemClassDetailsClassListFragment.newInstance(systemClassBean.getCommodityId()));
        mViewPager = findViewById(R.id.system_class_details_view_pager);
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        tabs = new TextView[]{findViewById(R.id.system_class_details_introduce_tab_tv),
                findViewById(R.id.system_class_details_class_list_tab_tv)};
    }

    @Override
    public void setListener() {
        super.setListener();
        for (int i = 0; i < tabs.length; i++) {
            // Each listener gets its own final copy of the index, so tapping tab i shows page i.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
        }
        // Recolors on every page change, whether from a tab tap or a swipe: the selected tab takes
        // one color and all the others another.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabs.length; i++) {
                    tabs[i].setTextColor(ContextCompat.getColor(SystemClassDetailsActivity.this,
                            i == position ? R.color.color_3296FA : R.color.color_222222));
                }
            }
        });
        // The activity itself receives this tap; doClick below reacts to it by the view id.
        findViewById(R.id.system_class_details_buy_tv).setOnClickListener(this);
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        if (v.getId() == R.id.system_class_details_buy_tv) {
            // Buying always starts with the coupon lookup; the order is created only from the
            // sheet's confirm button.
            queryCoupon();
        }
    }

    /**
     * The user's unused coupons, to choose one for this course.
     */
    private void queryCoupon() {
        // The load dialog is hidden both on an answer and on a failure, so it never stays up.
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("commodityId", systemClassBean.getCommodityId());
        map.put("companyId", "6149");
        Http.post(Http.createService(Api.class).queryCoupon(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<List<CouponsBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<CouponsBean>> response) {
                        hideLoadDialog();
                        // Any other answer just hides the dialog: no sheet opens and no order is
                        // made.
                        if (response.flag == 1 && response.data != null) {
                            showCouponsDialog(response.data);
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        hideLoadDialog();
                        // Passes the failure on, so the base observer's own handling still runs.
                        return super.onFailure(isNetWorkError, msg);
                    }
                });
    }

    private void showCouponsDialog(final List<CouponsBean> coupons) {
        // Cleared before the sheet is built, so a choice from an earlier sheet never reaches
        // addOrder.
        selectedCoupon = null;
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_order_coupons_dialog)
                .setWindowBackgroundP(0.5f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        RecyclerView recyclerView = view.findViewById(R.id.layout_order_coupons_dialog_recycler_view);
                        OrderCouponsAdapter couponsAdapter = new OrderCouponsAdapter(SystemClassDetailsActivity.this);
                        couponsAdapter.setCouponsListener(new OrderCouponsAdapter.CouponsListener() {
                            @Override
                            public void couponsOnClick(CouponsBean couponsBean, boolean state) {
                                // The adapter reports both picking and unpicking; an unpick leaves
                                // no coupon, so the order then goes without one.
                                selectedCoupon = state ? couponsBean : null;
                            }
                        });
                        recyclerView.setLayoutManager(new LinearLayoutManager(SystemClassDetailsActivity.this));
                        recyclerView.setAdapter(couponsAdapter);
                        couponsAdapter.setDataList(coupons);
                        // An empty list still leaves the confirm button, which then creates the
                        // order without a coupon.
                        if (coupons.isEmpty()) {
                            view.findViewById(R.id.layout_order_coupons_dialog_no_data_tv).setVisibility(View.VISIBLE);
                        }
                        view.findViewById(R.id.layout_order_coupons_dialog_sure_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The sheet closes first, then the order is placed with whatever
                                // selectedCoupon holds at that moment.
                                dialog.dismiss();
                                addOrder();
                            }
                        });
                    }
                })
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .show();
    }

    /**
     * Creates the unpaid order, less the chosen coupon, and opens its payment.
     */
    private void addOrder() {
        showLoadDialog();
        Map<String, String> map = new HashMap<>();
        map.put("commodityId", systemClassBean.getCommodityId());
        map.put("companyId", "6149");
        map.put("serviceAgentId", AppConstants.serviceAgentId);
        if (selectedCoupon != null) {
            // couponId is sent only when a coupon was chosen; otherwise the field is absent from
            // the request.
            map.put("couponId", String.valueOf(selectedCoupon.getCouponId()));
        }
        Http.post(Http.createService(Api.class).addOrder(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<AddOrderBean>>() {
                    @Override
                    public void onResponse(BaseResponse<AddOrderBean> response) {
                        hideLoadDialog();
                        // Payment opens only for a successful answer carrying a non-empty sale
                        // order id; otherwise nothing follows.
                        if (response.flag == 1 && response.data != null && !TextUtils.isEmpty(response.data.getSaleOrderId())) {
                            PayOrderActivity.startActivity(SystemClassDetailsActivity.this, response.data.getSaleOrderId());
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetWorkError, String msg) {
                        hideLoadDialog();
                        return super.onFailure(isNetWorkError, msg);
                    }
                });
    }
}
