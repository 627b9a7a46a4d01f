// Stand-in for jdsjlzx LRecyclerView DividerDecoration: a coloured line of a given height, inset by a padding, under each row.
package com.github.jdsjlzx.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int mHeight;
    private final int mPadding;
    private final Paint mPaint = new Paint();

    private DividerDecoration(int height, int padding, int color) {
        mHeight = height;
        mPadding = padding;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft() + mPadding, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight() - mPadding, child.getBottom() + mHeight, mPaint);
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mHeight;
        private int mPadding;
        private int mColor;

        public Builder(Context context) {
            mContext = context;
        }

        /** @param resource a dimension resource */
        public Builder setHeight(int resource) {
            mHeight = mContext.getResources().getDimensionPixelSize(resource);
            return this;
        }

        /** @param resource a dimension resource */
        public Builder setPadding(int resource) {
            mPadding = mContext.getResources().getDimensionPixelSize(resource);
            return this;
        }

        public Builder setColorResource(int resource) {
            mColor = ContextCompat.getColor(mContext, resource);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(mHeight, mPadding, mColor);
        }
    }
}
