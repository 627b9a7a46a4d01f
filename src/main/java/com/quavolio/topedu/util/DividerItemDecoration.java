/*
 * Paints a divider drawable between the items of a RecyclerView. getItemOffsets reserves a gap
 * after each item, below it in VERTICAL_LIST mode or to its right in HORIZONTAL_LIST mode, sized
 * by the drawable's intrinsic height or width. onDraw then paints the drawable into that gap for
 * every attached child. Both steps read the same mOrientation and mDivider, so the reserved space
 * and the painted strip keep the same size.
 */
package com.quavolio.topedu.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds a horizontal or vertical divider to each item
 *
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    /**
     * Single-entry attribute array, so the resolved divider is read at index 0 of the TypedArray.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    /**
     * Holds only HORIZONTAL_LIST or VERTICAL_LIST because setOrientation rejects anything else;
     * any value other than VERTICAL_LIST takes the horizontal branches.
     */
    private int mOrientation;

    /**
     * Instantiates a DividerItemDecoration using the specified orientation and
     * the theme's list divider.
     *
     * @param context     Current context, it will be used to access resources
     * @param orientation Divider orientation. Should be {@link #HORIZONTAL_LIST} or
     *                    {@link #VERTICAL_LIST}
     */
    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray is recycled as soon as the drawable has been read and must not be touched
        // afterwards.
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Sets the orientation for this divider.
     *
     * @param orientation {@link #HORIZONTAL_LIST} or {@link #VERTICAL_LIST}
     */
    public void setOrientation(int orientation) {
        // Rejecting other values here makes both the constructor and later calls fail at once; for
        // example, passing 2 throws IllegalArgumentException.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException(
                    "invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    /**
     * Draws a strip across the parent's width inside its left and right padding, starting at each
     * child's bottom edge plus its bottom margin. For example, a child ending at y=200 with margin
     * 8 and a 2px divider gets bounds top 208 and bottom 210.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView rv = new RecyclerView(parent.getContext());
            // The cast requires each child to carry RecyclerView.LayoutParams, which children laid
            // out by a RecyclerView have.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            // A single Drawable is reused for every child, so its bounds must be reset before each
            // draw call.
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * Mirror of drawVertical: the strip spans the padded height and begins at each child's right
     * edge plus its right margin, as wide as the drawable's intrinsic width.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {

        // Only the bottom or right side is offset, never the top or left, so the last item also
        // gets a trailing gap.
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
