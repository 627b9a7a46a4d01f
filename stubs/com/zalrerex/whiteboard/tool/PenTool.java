// Stand-in for the vendor's PenTool: draws free-hand strokes.
package com.zalrerex.whiteboard.tool;

import android.graphics.Paint;

import com.zalrerex.whiteboard.drawable.CPath;
import com.zalrerex.whiteboard.drawable.CDrawable;

public class PenTool extends DrawTool {

    public PenTool(Paint paint) {
        super(paint);
    }

    @Override
    protected CDrawable create(Paint paint, float x, float y) {
        return new CPath(paint, x, y);
    }
}
