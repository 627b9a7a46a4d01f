// Stand-in for the vendor's RectTool: draws rectangles.
package com.zalrerex.whiteboard.tool;

import android.graphics.Paint;

import com.zalrerex.whiteboard.drawable.CRectangle;
import com.zalrerex.whiteboard.drawable.CDrawable;

public class RectTool extends DrawTool {

    public RectTool(Paint paint) {
        super(paint);
    }

    @Override
    protected CDrawable create(Paint paint, float x, float y) {
        return new CRectangle(2, paint, x, y);
    }
}
