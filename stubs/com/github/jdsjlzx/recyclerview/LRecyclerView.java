// Stand-in for jdsjlzx LRecyclerView LRecyclerView: a RecyclerView that calls its OnRefreshListener when pulled down at the top.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private OnRefreshListener mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mRefreshing;
    private float mDownY;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    /**
     * No load-more footer in this stand-in; every caller turns it off.
     */
    public void setLoadMoreEnabled(boolean enabled) {
    }

    public void refreshComplete(int pageSize) {
        // pageSize is ignored in this stub; in the library it is also compared with the row count
        // to decide whether the load-more footer shows.
        mRefreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && mPullRefreshEnabled && !mRefreshing
                && mRefreshListener != null && !canScrollVertically(-1)
                && e.getY() - mDownY > getResources().getDisplayMetrics().density * 60) {
            // No refresh header is drawn in this stub; the library shows one while pulling and
            // keeps it until refreshComplete.
            mRefreshing = true;
            mRefreshListener.onRefresh();
        }
        return super.dispatchTouchEvent(e);
    }
}
