/*
 * Drives a RecyclerView of mixed item kinds. Each Visitable asks the TypeFactory for its view
 * type, that type is inflated as a layout and turned into a holder by the same factory, and
 * binding passes the item to the holder. setList swaps in the list that the other methods read.
 */
package com.quavolio.topedu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavolio.topedu.ui.adapter.index.Visitable;
import com.quavolio.topedu.ui.adapter.index.factory.TypeFactory;
import com.quavolio.topedu.ui.adapter.index.holder.BetterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IndexAdapter extends RecyclerView.Adapter<BetterViewHolder> {

    private TypeFactory mTypeFactory;

    private List<Visitable> mVisitables;

    public IndexAdapter(TypeFactory typeFactory) {
        mTypeFactory = typeFactory;
        mVisitables = new ArrayList<>();
    }

    public void setList(List<Visitable> list) {
        mVisitables = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The item picks its own type by calling back into the factory, so the adapter holds no
        // per-kind logic.
        return mVisitables.get(position).type(mTypeFactory);
    }

    @Override
    public BetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout resource id to inflate
        return mTypeFactory.onCreateViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false),
                viewType);
    }

    @Override
    public void onBindViewHolder(BetterViewHolder holder, int position) {
        holder.bindItem(mVisitables.get(position));
        holder.onRefresh();
    }

    @Override
    public int getItemCount() {
        // A null list passed to setList counts as empty.
        return mVisitables == null ? 0 : mVisitables.size();
    }
}
