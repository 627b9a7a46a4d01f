/*
 * A row holder that caches child views by id, so that repeated getView calls for one id on one
 * holder normally run findViewById only once.
 */
package com.quavolio.topedu.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SuperViewHolder extends RecyclerView.ViewHolder {
    /**
     * 用来存放ItemView中孩子View的集合
     */
    private SparseArray<View> views;

    public SuperViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<View>();
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId
     * @return
     */
    public <T extends View> T getView(int viewId) {
        // On a cache miss the lookup result is stored, but a stored null reads back as a miss and
        // is searched again. The cast is unchecked, so asking for the wrong view type fails in the
        // caller.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

}
