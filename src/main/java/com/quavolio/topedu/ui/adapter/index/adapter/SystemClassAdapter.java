/*
 * Binds system-class entries into R.layout.item_system_class rows, showing a cover image, name,
 * remark with a resource fallback, learner count and price lines. For rows with a running
 * promotion it also shows a countdown to the promotion end, updated every second. Each countdown
 * is an RxJava Flowable: countdown writes its Disposable to the shared disposable field, and the
 * bind copies it into the row's holder, which disposes it on rebind and on recycle. getDisposable
 * exposes only the most recently started countdown. Taps go to a SystemClassOnClickListener, and
 * the reference time for the countdown comes from setTime.
 */
package com.quavolio.topedu.ui.adapter.index.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SystemClassAdapter extends RecyclerView.Adapter<SystemClassAdapter.SystemClassViewHolder> {

    private Context context;
    private List<IndexSystemClassBean.SystemClassBean> systemClassList;
    private SystemClassOnClickListener systemClassOnClickListener;
    /**
     * Reference time in milliseconds that countdowns measure from; each bind reads the current
     * value, so setTime should run before the rows are bound.
     */
    private long time;


    /**
     * Overwritten by each countdown call; onBindViewHolder copies it into the holder right after,
     * so those two steps must stay in that order.
     */
    private Disposable disposable;

    public void setTime(long time) {
        this.time = time;
    }

    public void setData(List<IndexSystemClassBean.SystemClassBean> systemClassList) {
        this.systemClassList = systemClassList;
    }

    @Override
    public SystemClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_system_class, parent, false);
        return new SystemClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SystemClassViewHolder holder, final int position) {
        final IndexSystemClassBean.SystemClassBean systemClassBean = systemClassList.get(position);
        // A holder can be bound again without being recycled, so its previous countdown is stopped
        // first; otherwise two timers would write to the same TextView.
        if (holder.countdownDisposable != null) {
            holder.countdownDisposable.dispose();
            holder.countdownDisposable = null;
        }

        if (!TextUtils.isEmpty(systemClassBean.getImage())) {
            GlideUtils.showRoundedCornersImageView(context, systemClassBean.getImage(), holder.img, 10);
        }
        if (!TextUtils.isEmpty(systemClassBean.getCourseClassName()))
            holder.nameTv.setText(systemClassBean.getCourseClassName());
        if (!TextUtils.isEmpty(systemClassBean.getRemark())) {
            holder.remarkTv.setText(systemClassBean.getRemark());
        } else {
            holder.remarkTv.setText(context.getResources().getString(R.string.str_no_remark));
        }

        if (systemClassBean.getLearningNum() >= 0) {
            holder.learningNumTv.setText(String.valueOf(systemClassBean.getLearningNum()) + "人正在学习");
        }

        long promotionDate = systemClassBean.getPromotionDate();
        double promotionPrice = systemClassBean.getPromotionPrice();
        double price = systemClassBean.getPrice();
        double favouredPrice = systemClassBean.getFavouredPrice();

        // Picks the shown price: the promotion price first, then the favoured price, then the
        // plain price, and in the first two cases the plain price also shows, struck through.
        // Casting to int truncates, so 99.9 displays as 99.
        if (promotionPrice > 0) {
            holder.allPriceTv.setVisibility(View.VISIBLE);
            holder.priceTv.setText(StringUtil.getYen() + String.valueOf((int) promotionPrice));
            holder.allPriceTv.setText(StringUtil.getYen() + String.valueOf((int) price));
        } else if (favouredPrice > 0) {
            holder.allPriceTv.setVisibility(View.VISIBLE);
            holder.priceTv.setText(StringUtil.getYen() + String.valueOf((int) favouredPrice));
            holder.allPriceTv.setText(StringUtil.getYen() + String.valueOf((int) price));
        } else {
            holder.allPriceTv.setVisibility(View.GONE);
            holder.priceTv.setText(StringUtil.getYen() + String.valueOf((int) price));
        }

        // A countdown runs only when both the promotion date and the promotion price are positive;
        // otherwise the learner row shows again and the promotion views are hidden.
        if (promotionDate > 0 && promotionPrice > 0) {
            holder.learningLl.setVisibility(View.GONE);
            holder.promotionDateTv.setVisibility(View.VISIBLE);
            holder.promotionAlertTv.setVisibility(View.VISIBLE);

            DateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // Formatting and re-parsing at second precision drops the milliseconds, so an end
                // of 10,000,750 ms becomes 10,000,000. The current time gets the same treatment
                // below, which makes diff a whole number of seconds.
                long longType = sdf2.parse(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .format(new Date(promotionDate))).getTime();
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String t = sdf1.format(new Date(this.time));

                Date now = sdf2.parse(t);
                //计算时间差
                long diff = longType - now.getTime();
                // A diff of 3,725,000 ms gives the countdown 3725 seconds. If the end has passed,
                // the count is negative and intervalRange throws; the catch below swallows it and
                // the holder keeps no countdown, and a parse failure ends the same way.
                countdown(holder.promotionDateTv, diff / 1000);
                // Links the new timer to this holder so a rebind or onViewRecycled can stop it.
                holder.countdownDisposable = disposable;
            } catch (Exception ignored) {
            }
        } else {
            holder.learningLl.setVisibility(View.VISIBLE);
            holder.promotionDateTv.setVisibility(View.GONE);
            holder.promotionAlertTv.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                systemClassOnClickListener.systemClassOnClick(systemClassBean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return systemClassList != null ? systemClassList.size() : 0;
    }

    public void setSystemClassOnClickListener(SystemClassOnClickListener systemClassOnClickListener) {
        this.systemClassOnClickListener = systemClassOnClickListener;
    }


    /**
     * Returns only the last countdown started by any row; earlier rows' timers are reachable only
     * through their holders.
     */
    public Disposable getDisposable() {
        return disposable;
    }

    /**
     * intervalRange emits the values 1 to second, one per second starting at once, on the io
     * scheduler, and the text is set on the main thread. The shown remainder is second minus the
     * emitted value, so for 3725 the text first reads 01:02:04 and reads 00:00:00 at the last
     * tick, after which the Flowable completes.
     */
    private void countdown(final TextView tv, final long second) {

        disposable = Flowable.intervalRange(1, second, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        String time = second2TimeSecond(second - aLong);
                        tv.setText("距离活动结束仅剩  " + time);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe();
    }

    @Override
    public void onViewRecycled(SystemClassViewHolder holder) {
        super.onViewRecycled(holder);
        // Disposes the countdown started for this row.
        if (holder.countdownDisposable != null) {
            holder.countdownDisposable.dispose();
            holder.countdownDisposable = null;
        }

    }

    /**
     * Splits a count of seconds into zero-padded hours, minutes and seconds: 3725 gives 1 h with
     * 125 left, then 2 min and 5 s, so "01:02:05". Hours are not wrapped at 24, so 90000 gives
     * "25:00:00" and 360000 gives "100:00:00".
     */
    private String second2TimeSecond(long second) {
        long temp = second;

        long hour = temp / 3600;
        temp %= 3600;
        long minute = temp / 60;
        temp %= 60;
        long seconds = temp;
        String result_hour;
        String result_minute;
        String result_second;
        if (hour < 10) {
            if (hour == 0) {
                result_hour = "0" + "0";
            } else {
                result_hour = "0" + String.valueOf(hour);
            }
        } else {
            result_hour = String.valueOf(hour);
        }

        if (minute < 10) {
            if (minute == 0) {
                result_minute = "0" + "0";
            } else {
                result_minute = "0" + String.valueOf(minute);
            }
        } else {
            result_minute = String.valueOf(minute);
        }
        if (seconds < 10) {
            if (seconds == 0) {
                result_second = "0" + "0";
            } else {
                result_second = "0" + String.valueOf(seconds);
            }
        } else {
            result_second = String.valueOf(seconds);
        }
        return result_hour + ":" + result_minute + ":" + result_second;
    }

    public interface SystemClassOnClickListener {
        void systemClassOnClick(IndexSystemClassBean.SystemClassBean systemClassBean, int position);
    }

    public class SystemClassViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView nameTv;
        TextView remarkTv;
        TextView learningNumTv;
        TextView priceTv;
        TextView allPriceTv;

        LinearLayout learningLl;
        TextView promotionDateTv;
        TextView promotionAlertTv;
        Disposable countdownDisposable;

        public SystemClassViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.item_system_class_course_class_img);
            nameTv = view.findViewById(R.id.item_system_class_course_class_name_tv);
            remarkTv = view.findViewById(R.id.item_system_class_remark_tv);
            learningNumTv = view.findViewById(R.id.item_system_class_learning_num_tv);
            priceTv = view.findViewById(R.id.item_system_class_price_tv);
            allPriceTv = view.findViewById(R.id.item_system_class_all_price_tv);

            learningLl = view.findViewById(R.id.item_system_class_learning_num_ll);
            promotionDateTv = view.findViewById(R.id.item_system_class_promotion_date_tv);
            promotionAlertTv = view.findViewById(R.id.item_system_class_promotion_alert_tv);

            // Strikes through the plain price shown beside a promotion or favoured price.
            allPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
