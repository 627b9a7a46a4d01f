// Stand-in for the vendor's CircleTool: draws ovals.
package com.zalrerex.whiteboard.tool;

import android.graphics.Paint;

import com.zalrerex.whiteboard.drawable.CDrawable;

public class CircleTool extends DrawTool {

    public CircleTool(Paint paint) {
        super(paint);
    }

    @Override
    protected CDrawable create(Paint paint, float x, float y) {
        return new CDrawable(3, paint, x, y);
    }
}
