/*
 * Maps each index-page item class to a layout resource id and turns that id back into the matching
 * view holder, passing in the click listeners and time set on the factory beforehand. Setters
 * store listeners and the time in fields, and onCreateViewHolder reads them once when it builds a
 * holder, so values set afterwards do not reach holders already created. The factory also keeps
 * the last holder created overall, plus the last open class, system class and free class holders,
 * so getBetterViewHolder and onRefresh can reach them later.
 */
package com.quavolio.topedu.ui.adapter.index.factory;

import android.content.Context;
import android.view.View;

import com.quavolio.topedu.R;
import com.quavolio.topedu.ui.adapter.index.Category;
import com.quavolio.topedu.ui.adapter.index.adapter.FreeClassAdapter;
import com.quavolio.topedu.ui.adapter.index.adapter.NewsAppAdapter;
import com.quavolio.topedu.ui.adapter.index.adapter.OpenClassAdapter;
import com.quavolio.topedu.ui.adapter.index.adapter.SystemClassAdapter;
import com.quavolio.topedu.ui.adapter.index.holder.BetterViewHolder;
import com.quavolio.topedu.ui.adapter.index.holder.CategoryViewHolder;
import com.quavolio.topedu.ui.adapter.index.holder.FreeClassListViewHolder;
import com.quavolio.topedu.ui.adapter.index.holder.NewsAppListViewHolder;
import com.quavolio.topedu.ui.adapter.index.holder.OpenClassListViewHolder;
import com.quavolio.topedu.ui.adapter.index.holder.QuestionViewHolder;
import com.quavolio.topedu.ui.adapter.index.holder.SystemClassListViewHolder;
import com.quavolio.topedu.ui.adapter.index.list.FreeClassList;
import com.quavolio.topedu.ui.adapter.index.list.NewsAppList;
import com.quavolio.topedu.ui.adapter.index.list.OpenClassList;
import com.quavolio.topedu.ui.adapter.index.list.QuestionList;
import com.quavolio.topedu.ui.adapter.index.list.SystemClassList;

/**
 * 单一布局 Type Factory
 *
 */

public class ListTypeFactory implements TypeFactory {
    //系统课程
    private SystemClassAdapter.SystemClassOnClickListener systemClassOnClickListener;
    //公开课程
    private OpenClassAdapter.OpenClassOnClickListener openClassOnClickListener;
    //免费直播
    private FreeClassAdapter.FreeClassOnClickListener freeClassOnClickListener;
    //问题切换
    private QuestionViewHolder.QuestionSwitchOnClickListener questionSwitchOnClickListener;
    //应用
    private NewsAppAdapter.NewsAppOnClickListener newsAppOnClickListener;
    //底部含有更多的标题
    private CategoryViewHolder.CategoryOnClickListener categoryOnClickListener;
    //时间
    private long time;

    /**
     * Passed only to CategoryViewHolder, the one holder constructor here that takes a context.
     */
    private Context context;
    /**
     * Overwritten by every onCreateViewHolder call that matches a type, so it holds the most
     * recent holder of any kind, or null before the first.
     */
    private BetterViewHolder viewHolder = null;
    /**
     * Each of these three keeps the latest holder of its type so onRefresh can notify its inner
     * adapter; older holders of the same type are no longer reached.
     */
    private OpenClassListViewHolder openClassListViewHolder;
    private SystemClassListViewHolder systemClassListViewHolder;
    private FreeClassListViewHolder freeClassListViewHolder;


    /**
     * Copied into the open class and system class adapters only when their holders are created, so
     * call this before the list creates them.
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Listeners start as null and the time as zero until their setters run.
     */
    public ListTypeFactory(Context context) {
        this.context = context;
    }

    /**
     * Each type overload returns a layout resource id that also serves as the view type, so
     * onCreateViewHolder switches on the same constants.
     */
    @Override
    public int type(Category category) {
        return R.layout.item_index_category;
    }

    @Override
    public int type(FreeClassList freeClassList) {
        return R.layout.item_index_free_class;
    }

    @Override
    public int type(NewsAppList newsAppList) {
        return R.layout.item_index_news_app;
    }

    @Override
    public int type(OpenClassList openClassList) {
        return R.layout.item_index_open_class;
    }

    @Override
    public int type(QuestionList questionList) {
        return R.layout.item_index_question;
    }

    @Override
    public int type(SystemClassList systemClassList) {
        return R.layout.item_index_system_class;
    }

    /**
     * Builds the holder for a view type returned by one of the type methods, then hands it the
     * matching listener, and for open and system class lists the time as well. A type matching no
     * case creates nothing and returns the holder stored by the previous call, or null if none was
     * made yet.
     */
    @Override
    public BetterViewHolder onCreateViewHolder(View view, int type) {

        switch (type) {

            // The free class holder is also kept for onRefresh; its listener goes to the inner
            // adapter, not to the holder.
            case R.layout.item_index_free_class:
                viewHolder = new FreeClassListViewHolder(view);
                freeClassListViewHolder = (FreeClassListViewHolder) viewHolder;
                ((FreeClassListViewHolder) viewHolder).getAdapter().setFreeClassOnClickListener(freeClassOnClickListener);
                break;

            case R.layout.item_index_news_app:
                viewHolder = new NewsAppListViewHolder(view);
                ((NewsAppListViewHolder) viewHolder).getAdapter().setNewsAppOnClickListener(newsAppOnClickListener);
                break;

            // Time is set before the listener; both are read from the factory fields at this
            // moment.
            case R.layout.item_index_open_class:
                viewHolder = new OpenClassListViewHolder(view);
                openClassListViewHolder = (OpenClassListViewHolder) viewHolder;
                ((OpenClassListViewHolder) viewHolder).getAdapter().setTime(time);
                ((OpenClassListViewHolder) viewHolder).getAdapter().setOpenClassOnClickListener(openClassOnClickListener);
                break;

            // The question and category holders take their listeners directly, since they have no
            // inner adapter.
            case R.layout.item_index_question:
                viewHolder = new QuestionViewHolder(view);
                ((QuestionViewHolder) viewHolder).setQuestionSwitchOnClickListener(questionSwitchOnClickListener);
                break;

            case R.layout.item_index_system_class:
                viewHolder = new SystemClassListViewHolder(view);
                systemClassListViewHolder = (SystemClassListViewHolder) viewHolder;
                ((SystemClassListViewHolder) viewHolder).getAdapter().setTime(time);
                ((SystemClassListViewHolder) viewHolder).getAdapter().setSystemClassOnClickListener(systemClassOnClickListener);
                break;

            case R.layout.item_index_category:
                viewHolder = new CategoryViewHolder(context, view);
                ((CategoryViewHolder) viewHolder).setCategoryOnClickListener(categoryOnClickListener);
                break;

        }
        return viewHolder;
    }

    /**
     * Returns the most recently created holder of any type, or null before onCreateViewHolder has
     * matched a type.
     */
    @Override
    public BetterViewHolder getBetterViewHolder() {
        if (viewHolder != null) {
            return viewHolder;
        }

        return null;
    }

    /**
     * 设置系统课点击监听
     *
     * @param systemClassOnClickListener
     */
    public void setSystemClassOnClickListener(SystemClassAdapter.SystemClassOnClickListener systemClassOnClickListener) {
        // Like the other listener setters below, this only affects holders created after the call,
        // because onCreateViewHolder copies the field at creation time.
        this.systemClassOnClickListener = systemClassOnClickListener;
    }


    /**
     * 设置公开课点击监听
     *
     * @param openClassOnClickListener
     */
    public void setOpenClassOnClickListener(OpenClassAdapter.OpenClassOnClickListener openClassOnClickListener) {
        this.openClassOnClickListener = openClassOnClickListener;
    }

    /**
     * 设置免费直播点击监听
     *
     * @param freeClassOnClickListener
     */
    public void setFreeClassOnClickListener(FreeClassAdapter.FreeClassOnClickListener freeClassOnClickListener) {
        this.freeClassOnClickListener = freeClassOnClickListener;
    }

    /**
     * 设置问题切换点击监听
     *
     * @param questionSwitchOnClickListener
     */
    public void setQuestionSwitchOnClickListener(QuestionViewHolder.QuestionSwitchOnClickListener questionSwitchOnClickListener) {
        this.questionSwitchOnClickListener = questionSwitchOnClickListener;
    }

    /**
     * 设置应用点击监听
     *
     * @param newsAppOnClickListener
     */
    public void setNewsAppOnClickListener(NewsAppAdapter.NewsAppOnClickListener newsAppOnClickListener) {
        this.newsAppOnClickListener = newsAppOnClickListener;
    }

    /**
     * 设置底部有更过字样下标题点击监听
     *
     * @param categoryOnClickListener
     */
    public void setCategoryOnClickListener(CategoryViewHolder.CategoryOnClickListener categoryOnClickListener) {
        this.categoryOnClickListener = categoryOnClickListener;
    }

    /**
     * Acts on the most recently created open class, system class and free class list holders;
     * refreshes for other types are skipped.
     */
    public void onRefresh() {
        // Each null check skips a type not yet created; each holder's onRefresh re-notifies its
        // inner adapter with the data it already has.
        if (openClassListViewHolder != null){
            openClassListViewHolder.onRefresh();
        }
        if (systemClassListViewHolder != null){
            systemClassListViewHolder.onRefresh();
        }
        if (freeClassListViewHolder != null){
            freeClassListViewHolder.onRefresh();
        }

    }


}
