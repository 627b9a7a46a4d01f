// Stand-in for jdsjlzx LRecyclerView SpacesItemDecoration: even horizontal and vertical gaps between grid cells, filled with a colour.
package com.github.jdsjlzx.ItemDecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontal;
    private final int mVertical;
    private final int mSpanCount;
    private final Paint mPaint = new Paint();

    private SpacesItemDecoration(int horizontal, int vertical, int spanCount, int color) {
        mHorizontal = horizontal;
        mVertical = vertical;
        mSpanCount = spanCount;
        mPaint.setColor(color);
    }

    public static SpacesItemDecoration newInstance(int horizontal, int vertical, int spanCount, int color) {
        return new SpacesItemDecoration(horizontal, vertical, spanCount, color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = Math.max(parent.getChildAdapterPosition(view), 0);
        int column = position % mSpanCount;
        outRect.left = column * mHorizontal / mSpanCount;
        outRect.right = mHorizontal - (column + 1) * mHorizontal / mSpanCount;
        outRect.top = position < mSpanCount ? 0 : mVertical;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getDecoratedBoundsWithMargins(parent.getChildAt(i), bounds);
            c.drawRect(bounds, mPaint);
        }
    }
}
