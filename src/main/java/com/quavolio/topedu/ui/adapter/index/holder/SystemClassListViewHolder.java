/*
 * Shows system classes in a nested single-column grid; the factory sets a time and click listener
 * on its adapter, and binding replaces the adapter data and redraws the whole list.
 */
package com.quavolio.topedu.ui.adapter.index.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.IndexSystemClassBean;
import com.quavolio.topedu.ui.adapter.index.Visitable;
import com.quavolio.topedu.ui.adapter.index.adapter.SystemClassAdapter;
import com.quavolio.topedu.ui.adapter.index.list.SystemClassList;

import java.util.List;

/**
 * 系统集合
 *
 */

public class SystemClassListViewHolder extends BetterViewHolder {
    private SystemClassAdapter adapter;
    private RecyclerView recyclerView;

    public SystemClassListViewHolder(View itemView) {
        super(itemView);

        recyclerView = (RecyclerView) itemView.findViewById(R.id.item_index_system_recycler_view);

        // A span count of one makes the grid a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setHasFixedSize(true);
        adapter = new SystemClassAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindItem(Visitable visitable) {
        // The item must be a SystemClassList; otherwise the cast throws.
        SystemClassList systemClassList = (SystemClassList) visitable;
        List<IndexSystemClassBean.SystemClassBean> systemClassBeanList = systemClassList.systemClassBeanList;
        adapter.setData(systemClassBeanList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the adapter the constructor created, so it is not null once the holder exists.
     */
    public SystemClassAdapter getAdapter() {
        if (adapter!=null){
            return adapter;
        }
        return null;
    }
    /**
     * Called from the factory's onRefresh; it redraws the current rows without changing the data
     * list.
     */
    @Override
    public void onRefresh() {
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }
}
