// Stand-in for jdsjlzx LRecyclerView LuRecyclerView: a plain RecyclerView (refreshing is left to an outer layout).
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LuRecyclerView extends RecyclerView {

    public LuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No refresh or load-more state in this stand-in; the caller only turns them off.
     */
    public void setRefreshing(boolean refreshing) {
    }

    public void setLoadMoreEnabled(boolean enabled) {
    }
}
