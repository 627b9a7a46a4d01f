// Stand-in for the vendor's CRectangle: a rectangle between two corners (type 2, and the eraser's box).
package com.zalrerex.whiteboard.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

public class CRectangle extends CDrawable {

    public CRectangle(int drawType, Paint paint, float x, float y) {
        super(drawType, paint, x, y);
    }

    public RectF getRectangleCoords() {
        PointF a = pointList.get(0);
        PointF b = pointList.get(1);
        return new RectF(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getRectangleCoords(), paint);
    }
}
