// Stand-in for the vendor's LineTool: draws straight lines.
package com.zalrerex.whiteboard.tool;

import android.graphics.Paint;

import com.zalrerex.whiteboard.drawable.CDrawable;

public class LineTool extends DrawTool {

    public LineTool(Paint paint) {
        super(paint);
    }

    @Override
    protected CDrawable create(Paint paint, float x, float y) {
        return new CDrawable(1, paint, x, y);
    }
}
