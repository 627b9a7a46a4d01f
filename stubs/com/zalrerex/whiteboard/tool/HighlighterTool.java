// Stand-in for the vendor's HighlighterTool: draws half-transparent straight lines.
package com.zalrerex.whiteboard.tool;

import android.graphics.Paint;

import com.zalrerex.whiteboard.drawable.CDrawable;

public class HighlighterTool extends DrawTool {

    public HighlighterTool(Paint paint) {
        super(paint);
    }

    @Override
    protected CDrawable create(Paint paint, float x, float y) {
        paint.setAlpha(0x80);
        return new CDrawable(4, paint, x, y);
    }
}
