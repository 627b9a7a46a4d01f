/*
 * Inflates the one layout from getLayoutId for every row and hands binding to onBindItemHolder by
 * position. The row count is always mDataList's size.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Single-layout list adapter: subclasses give the row layout and bind row {@code position} of
 * mDataList, which holds a copy of the list last passed to setDataList. BaseMultiAdapter builds on
 * it with a layout per row type.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        // Returns the adapter's own list, not a copy; edits made through it show only after a
        // notify call.
        return mDataList;
    }

    public void setDataList(Collection<T> list) {
        // Clears and then copies, so later changes to the caller's collection do not reach the
        // adapter; an empty collection empties the list.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }
}
