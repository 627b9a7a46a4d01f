/*
 * Shows the list of apps in a nested single-column grid whose adapter the factory fetches to
 * attach a click listener; binding replaces the adapter data and redraws it.
 */
package com.quavolio.topedu.ui.adapter.index.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.IndexNewsAppBean;
import com.quavolio.topedu.ui.adapter.index.Visitable;
import com.quavolio.topedu.ui.adapter.index.adapter.NewsAppAdapter;
import com.quavolio.topedu.ui.adapter.index.list.NewsAppList;

import java.util.List;

/**
 * 应用集合
 *
 */

public class NewsAppListViewHolder extends BetterViewHolder {
    private NewsAppAdapter adapter;
    private RecyclerView recyclerView;

    public NewsAppListViewHolder(View itemView) {
        super(itemView);

        recyclerView = (RecyclerView) itemView.findViewById(R.id.item_index_news_app_recycler_view);

        // One span makes the grid a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setHasFixedSize(true);
        adapter = new NewsAppAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindItem(Visitable visitable) {
        NewsAppList newsAppList = (NewsAppList) visitable;
        List<IndexNewsAppBean> newsAppBeanList = newsAppList.newsAppBeanList;
        adapter.setData(newsAppBeanList);
        adapter.notifyDataSetChanged();
    }
    /**
     * Redraws the adapter's current data without new input; the constructor always sets the
     * adapter, so no null check is needed here.
     */
    @Override
    public void onRefresh() {
        adapter.notifyDataSetChanged();

    }

    /**
     * Never null here, since the constructor assigns the adapter before this can be called.
     */
    public NewsAppAdapter getAdapter() {
        if (adapter!=null){
            return adapter;
        }
        return null;
    }

}
