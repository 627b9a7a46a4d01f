// Stand-in for the vendor's EraserTool: draws the box whose drawables are to be erased.
package com.zalrerex.whiteboard.tool;

import android.graphics.Paint;

import com.zalrerex.whiteboard.drawable.CRectangle;
import com.zalrerex.whiteboard.drawable.CDrawable;

public class EraserTool extends DrawTool {

    public EraserTool(Paint paint) {
        super(paint);
    }

    @Override
    protected CDrawable create(Paint paint, float x, float y) {
        return new CRectangle(15, paint, x, y);
    }
}
