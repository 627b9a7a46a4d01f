/*
 * Shows the free live class list in a nested one-column grid wrapped in an LRecyclerView adapter,
 * with pull-to-refresh and load-more turned off. Binding swaps the inner adapter's data and
 * redraws it.
 */
package com.quavolio.topedu.ui.adapter.index.holder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.IndexFreeClassBean;
import com.quavolio.topedu.ui.adapter.index.Visitable;
import com.quavolio.topedu.ui.adapter.index.adapter.FreeClassAdapter;
import com.quavolio.topedu.ui.adapter.index.list.FreeClassList;

import java.util.List;

/**
 * 免费直播课
 *
 */

public class FreeClassListViewHolder extends BetterViewHolder {
    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private FreeClassAdapter adapter;

    public FreeClassListViewHolder(View itemView) {
        super(itemView);

        recyclerView = (LRecyclerView) itemView.findViewById(R.id.item_index_free_recycler_view);

        // A span count of one gives a single column, and the same count is passed to the spacing
        // decoration so it places gaps for one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        //分割线
        int spacing = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.ds15);
        // The ds15 dimension in pixels is passed for both spacing arguments, together with a white
        // colour.
        recyclerView.addItemDecoration(SpacesItemDecoration.newInstance(spacing, spacing,
                gridLayoutManager.getSpanCount(),
                ContextCompat.getColor(itemView.getContext(), R.color.color_FFFFFF)));

        recyclerView.setHasFixedSize(true);
        adapter = new FreeClassAdapter(itemView.getContext());
        // The LRecyclerView is given the wrapping adapter, while bindItem, onRefresh and the
        // factory work on the inner FreeClassAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
    }

    @Override
    public void bindItem(Visitable visitable) {
        // The item must be a FreeClassList or the cast throws; its list is handed to the adapter,
        // then the whole list is redrawn.
        FreeClassList freeClassList = (FreeClassList) visitable;
        List<IndexFreeClassBean.FreeListBean> freeClassBeanList = freeClassList.freeClassBeanList;
        adapter.setDataList(freeClassBeanList);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onRefresh() {
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    public FreeClassAdapter getAdapter() {
        if (adapter!=null){
            return adapter;
        }
         return null;
    }
}
