/*
 * Adds horizontal spacing to RecyclerView children using a 12dp margin that the constructor
 * converts to pixels once.
 */
package com.quavolio.topedu.ui.adapter.index;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norlaza.lib.util.Utils;

public class MarginDecoration extends RecyclerView.ItemDecoration {

    private int margin;

    public MarginDecoration(Context context) {
        margin = Utils.dip2px(context, 12);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Even layout positions (0, 2, 4) get the margin on both sides, odd positions (1, 3) get
        // it only on the right, and top and bottom stay 0.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.set(margin, 0, margin, 0);
        } else {
            outRect.set(0, 0, margin, 0);
        }
    }
}
