/*
 * Keeps every visible row, parents and their shown sub-items alike, in the base adapter's flat
 * mDataList. addItemType fills the type-to-layout table that onCreateViewHolder reads, so every
 * type must be registered before rows are created. expand and collapse splice sub-items into or
 * out of that flat list right after their parent, then redraw the whole list.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavolio.topedu.ui.adapter.interfaces.IExpandable;
import com.quavolio.topedu.ui.adapter.interfaces.MultiItemEntity;

import java.util.List;

/**
 * Multi-layout list adapter: each row's type (MultiItemEntity.getItemType unless a subclass
 * overrides getItemViewType) picks the layout registered with addItemType. IExpandable rows can
 * be expanded to show their sub-items below them and collapsed again.
 */
public abstract class BaseMultiAdapter<T extends MultiItemEntity> extends ListBaseAdapter<T> {
    private SparseIntArray layouts = new SparseIntArray();

    public BaseMultiAdapter(Context context) {
        super(context);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    /**
     * Not used: the row's type picks the layout.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getItemType();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the layout registered for viewType; the type must have been registered, since an
        // absent key reads as 0.
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(layouts.get(viewType), parent, false));
    }

    public void expand(int position) {
        expand(position, true);
    }

    /**
     * Inserts the row's sub-items below it; {@code animate} is not used, rows are redrawn at once.
     */
    public void expand(int position, boolean animate) {
        T item = mDataList.get(position);
        // Only a collapsed expandable row expands, so expanding twice does not insert the
        // sub-items twice.
        if (item instanceof IExpandable && !((IExpandable) item).isExpanded()) {
            IExpandable expandable = (IExpandable) item;
            if (expandable.getSubItems() != null) {
                // The sub-items must be of the adapter's row type; this cast is not checked.
                mDataList.addAll(position + 1, (List<T>) expandable.getSubItems());
            }
            // Marked expanded even with no sub-items, so a later collapse removes 0 rows.
            expandable.setExpanded(true);
            notifyDataSetChanged();
        }
    }

    public void collapse(int position) {
        collapse(position, true);
    }

    /**
     * Removes the row's shown sub-items, collapsing expanded ones first; {@code animate} is not
     * used.
     */
    public void collapse(int position, boolean animate) {
        collapseItem(position);
        notifyDataSetChanged();
    }

    private void collapseItem(int position) {
        T item = mDataList.get(position);
        if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
            IExpandable expandable = (IExpandable) item;
            int count = expandable.getSubItems() == null ? 0 : expandable.getSubItems().size();
            for (int i = 0; i < count; i++) {
                // Children collapse first, each at position + 1 + i: once a child's rows are
                // removed, the next child sits right after it. Example: P, A, a1, a2, B with A
                // expanded; collapsing A leaves P, A, B, so B is at 0 + 1 + 1 = 2.
                collapseItem(position + 1 + i);
            }
            // Only the direct sub-items now follow the parent, count of them, so one range removal
            // takes them all.
            mDataList.subList(position + 1, position + 1 + count).clear();
            expandable.setExpanded(false);
        }
    }
}
