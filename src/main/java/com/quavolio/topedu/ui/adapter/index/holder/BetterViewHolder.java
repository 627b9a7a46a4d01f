/*
 * Base holder for index list rows: subclasses bind one Visitable item and can re-notify their
 * content on refresh.
 */
package com.quavolio.topedu.ui.adapter.index.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavolio.topedu.ui.adapter.index.Visitable;

/**
 * BetterViewHolder
 *
 */

public abstract class BetterViewHolder<T extends Visitable> extends RecyclerView.ViewHolder {
    public BetterViewHolder(View itemView) {
        super(itemView);

    }
    public abstract void bindItem(T t);

    public abstract void onRefresh();

}
