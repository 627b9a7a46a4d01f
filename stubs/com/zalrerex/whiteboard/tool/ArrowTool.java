// Stand-in for the vendor's ArrowTool: draws arrows.
package com.zalrerex.whiteboard.tool;

import android.graphics.Paint;

import com.zalrerex.whiteboard.drawable.CDrawable;

public class ArrowTool extends DrawTool {

    public ArrowTool(Paint paint) {
        super(paint);
    }

    @Override
    protected CDrawable create(Paint paint, float x, float y) {
        return new CDrawable(6, paint, x, y);
    }
}
