/*
 * Binds course cards showing an image, name, remark, learner count and a price block. The price
 * prefers the promotion price, then the favoured price, then the list price, and shows the list
 * price struck through when a lower one applies. When a promotion has both a date and a price, the
 * learner count is replaced by a countdown to that date that updates every second. The countdown's
 * notion of now is the time passed to setTime plus the elapsed time since that call. Each
 * countdown is an RxJava interval whose Disposable is stored as a tag on its text view, so binding
 * that view again cancels the old countdown first.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaza.lib.util.GlideUtils;
import com.norlaza.lib.util.StringUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.IndexSystemClassBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 在线课程-列表
 */

public class SystemClassListAdapter extends ListBaseAdapter<IndexSystemClassBean.SystemClassBean> {

    /**
     * Reference time in epoch milliseconds, as fed to Date during binding; it is 0 until setTime
     * is called.
     */
    private long time;

    /**
     * The elapsedRealtime reading taken when time was set. elapsedRealtime is monotonic, so later
     * differences advance time regardless of wall-clock changes on the device.
     */
    private long timeSetAt;

    /**
     * Only the most recent countdown is kept here; a countdown on a text view is disposed
     * before that text view is bound again.
     */
    private Disposable disposable;

    /**
     * Call this before promotion rows are bound. Binding then computes now as time plus
     * elapsedRealtime() minus timeSetAt: for example, time set to 1,000,000 and bound 5,000 ms
     * later gives 1,005,000.
     */
    public void setTime(long time) {
        this.time = time;
        this.timeSetAt = SystemClock.elapsedRealtime();
    }

    public SystemClassListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_system_class_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        final IndexSystemClassBean.SystemClassBean systemClassBean = mDataList.get(position);

        //课程图片
        ImageView imgIv = holder.getView(R.id.item_system_class_list_img);

        //课程名称
        TextView nameTv = holder.getView(R.id.item_system_class_list_name_tv);

        //课程简介
        TextView remarkTv = holder.getView(R.id.item_system_class_list_remark_tv);

        //学习人数
        TextView studyNumTv = holder.getView(R.id.item_system_class_list_learning_num_tv);

        //课程价格
        TextView priceTv = holder.getView(R.id.item_system_class_list_price_tv);

        LinearLayout studyNumLl = holder.getView(R.id.item_system_class_list_learning_num_ll);

        TextView originPriceTv = holder.getView(R.id.item_system_class_list_all_price_tv);

        // setFlags replaces the paint's whole flag set with just the strike-through flag, and this
        // runs on every bind.
        originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        TextView deadlineTv = holder.getView(R.id.item_system_class_list_promotion_date_tv);

        TextView deadlineTitleTv = holder.getView(R.id.item_system_class_list_promotion_alert_tv);

        // An empty image URL skips loading, so the recycled view keeps its previous image.
        if (!TextUtils.isEmpty(systemClassBean.getImage())) {
            GlideUtils.showRoundedCornersImageView(mContext, systemClassBean.getImage(), imgIv, 10);
        }
        if (!TextUtils.isEmpty(systemClassBean.getCourseClassName())) {
            nameTv.setText(systemClassBean.getCourseClassName());
        }
        if (!TextUtils.isEmpty(systemClassBean.getRemark())) {
            remarkTv.setText(systemClassBean.getRemark());
        } else {
            // Unlike the name, an empty remark falls back to a placeholder string.
            remarkTv.setText(mContext.getResources().getString(R.string.str_no_remark));
        }
        // A negative count leaves the text unchanged.
        if (systemClassBean.getLearningNum() >= 0) {
            studyNumTv.setText(String.valueOf(systemClassBean.getLearningNum()) + "人正在学习");
        }
        if (systemClassBean.getPrice() >= 0) {
            priceTv.setText(StringUtil.getYen() + String.valueOf(systemClassBean.getPrice()));
        }

        long promotionDate = systemClassBean.getPromotionDate();
        double promotionPrice = systemClassBean.getPromotionPrice();
        double oldCost = systemClassBean.getPrice();
        double disCount = systemClassBean.getFavouredPrice();
        // Price precedence: a positive promotion price wins, then a positive favoured price, else
        // the list price alone. Values are cast to int and their fractions dropped, so a promotion
        // price of 99.9 with a list price of 199 shows the currency prefix with 99, and 199 struck
        // through.
        if (promotionPrice > 0) {

            originPriceTv.setVisibility(View.VISIBLE);
            priceTv.setText(StringUtil.getYen() + (int) promotionPrice);
            originPriceTv.setText(StringUtil.getYen() + (int) oldCost);
        } else if (disCount > 0) {

            originPriceTv.setVisibility(View.VISIBLE);
            priceTv.setText(StringUtil.getYen() + (int) disCount);
            originPriceTv.setText(StringUtil.getYen() + (int) oldCost);
        } else {
            // With no discount the struck-through price is hidden, so a recycled row does not keep
            // one from another course.
            originPriceTv.setVisibility(View.GONE);
            priceTv.setText(StringUtil.getYen() + (int) oldCost);
        }

        // The countdown needs both a positive date and a positive promotion price; a row with only
        // a favoured price keeps the learner count. The else branch also cancels any countdown
        // left on this recycled text view before hiding it.
        if (promotionDate > 0 && promotionPrice > 0) {

            //显示开始有效期 隐藏学习人数
            studyNumLl.setVisibility(View.GONE);
            deadlineTv.setVisibility(View.VISIBLE);
            deadlineTitleTv.setVisibility(View.VISIBLE);

            // The deadline and the current time are both formatted with this pattern and parsed
            // back, which drops milliseconds so their difference is in whole seconds.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式

            try {
                SimpleDateFormat startSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String deadline = startSdf.format(new Date(promotionDate));
                Date startDate = df.parse(deadline);
                // Example: a promotion ending at 10:00:00 with now computed as 09:58:30.400,
                // truncated to 09:58:30, gives (startDate - endDate) / 1000 = 90 seconds.
                String d = startSdf.format(new Date(time + SystemClock.elapsedRealtime() - timeSetAt));
                // If the deadline has passed, the count is negative, intervalRange rejects it, and
                // the empty catch swallows that just as it swallows parse failures, so the text
                // stays as it was. A count of exactly zero completes without any tick.
                Date endDate = df.parse(d);

                //开启倒计时

                countdown(deadlineTv, (startDate.getTime() - endDate.getTime()) / 1000);

            } catch (Exception e) {
            }
        } else {

            //隐藏有效期 显示学习人数
            disposeCountdown(deadlineTv);
            studyNumLl.setVisibility(View.VISIBLE);
            deadlineTv.setVisibility(View.GONE);
            deadlineTitleTv.setVisibility(View.GONE);

        }


        // A listener must be set before a row is tapped; it receives the bean and the position
        // captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                systemClassOnClickListener.systemClassOnClick(systemClassBean, position);
            }
        });

    }

    public interface SystemClassListOnClickListener {
        void systemClassOnClick(IndexSystemClassBean.SystemClassBean systemClassBean, int position);
    }

    private SystemClassListOnClickListener systemClassOnClickListener;

    public void setSystemClassOnClickListener(SystemClassListOnClickListener systemClassOnClickListener) {
        this.systemClassOnClickListener = systemClassOnClickListener;
    }


    /**
     * Cancels the countdown stored on this text view, if there is one, and clears the tag. The key
     * is a resource id, as setTag with a key requires.
     */
    private void disposeCountdown(TextView textView) {
        Object tag = textView.getTag(R.id.item_system_class_list_promotion_date_tv);
        if (tag instanceof Disposable) {
            ((Disposable) tag).dispose();
        }
        textView.setTag(R.id.item_system_class_list_promotion_date_tv, null);
    }

    /**
     * Shows a ticking remaining time on textView, counting down from second seconds.
     */
    private void countdown(final TextView textView, final long second) {
        disposeCountdown(textView);
        // intervalRange(1, second, 0, 1, SECONDS) emits 1 through second, the first at once and
        // then one per second. So with second 90 the text reads 00:01:29 immediately and 00:00:00
        // on the last tick 89 seconds later. Ticks are moved to the main thread before the text is
        // set.
        disposable =
                Flowable.intervalRange(1, second, 0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long tick) throws Exception {
                                // The text view is held by reference; its countdown is disposed
                                // when it is bound again.
                                textView.setText("距离活动结束仅剩  " + second2TimeSecond(second - tick));
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                //计时完成
                            }
                        })
                        .subscribe();
        // Storing the Disposable on the view lets the next bind of this view cancel it through
        // disposeCountdown.
        textView.setTag(R.id.item_system_class_list_promotion_date_tv, disposable);

    }

    /**
     * 秒数转换成时分秒的时间形式
     */
    private String second2TimeSecond(long second) {
        // Splits seconds into hours, minutes and seconds, each padded to two digits. Hours do not
        // wrap at 24, and 100 or more hours print all their digits. Example: 3725 gives h 1, m 2,
        // s 5, so 01:02:05.
        String hh, mm, ss;
        long h, m, s;
        h = second / 3600;
        m = second % 3600 / 60;
        s = second % 60;
        if (h < 10) {
            if (h == 0) {
                hh = "0" + "0";
            } else {
                hh = "0" + String.valueOf(h);
            }
        } else {
            hh = String.valueOf(h);
        }

        if (m < 10) {
            if (m == 0) {
                mm = "0" + "0";
            } else {
                mm = "0" + String.valueOf(m);
            }
        } else {
            mm = String.valueOf(m);
        }

        if (s < 10) {
            if (s == 0) {
                ss = "0" + "0";
            } else {
                ss = "0" + String.valueOf(s);
            }
        } else {
            ss = String.valueOf(s);
        }

        return hh + ":" + mm + ":" + ss;
    }
}
