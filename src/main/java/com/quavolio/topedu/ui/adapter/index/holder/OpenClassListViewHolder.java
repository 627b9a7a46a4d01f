/*
 * Shows open classes in a nested horizontally scrolling row; the factory pushes a time and a click
 * listener into its adapter, and binding replaces the adapter data and redraws it.
 */
package com.quavolio.topedu.ui.adapter.index.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.IndexOpenClassBean;
import com.quavolio.topedu.ui.adapter.index.Visitable;
import com.quavolio.topedu.ui.adapter.index.adapter.OpenClassAdapter;
import com.quavolio.topedu.ui.adapter.index.list.OpenClassList;

import java.util.List;

/**
 * 公开课集合
 *
 */

public class OpenClassListViewHolder extends BetterViewHolder {
    private RecyclerView recyclerView;
    private OpenClassAdapter adapter;

    public OpenClassListViewHolder(View itemView) {
        super(itemView);

        recyclerView= (RecyclerView) itemView.findViewById(R.id.item_open_recycler_view);
        // The constructor already sets horizontal orientation without reversing, so the next line
        // leaves it unchanged.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL,false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Fixed size tells the inner list that its own size does not depend on adapter contents,
        // so data changes need not relayout the list itself.
        recyclerView.setHasFixedSize(true);
        adapter = new OpenClassAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindItem(Visitable visitable) {
        // Throws ClassCastException if the item is not an OpenClassList.
        OpenClassList openClassList= (OpenClassList) visitable;
        List<IndexOpenClassBean>openClassBeanList=openClassList.openClassBeanList;
        adapter.setData(openClassBeanList);
        adapter.notifyDataSetChanged();
    }

    public OpenClassAdapter getAdapter() {
        if (adapter!=null){
            return adapter;
        }
        return null;
    }
    @Override
    public void onRefresh() {
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }
}
