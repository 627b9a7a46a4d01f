// Stand-in for the vendor's CDrawable: one whiteboard drawing in page coordinates, with its own paint, that draws itself on the canvas it is given. This class draws the two-point shapes (1 line, 3 oval, 4 highlighter, 6 arrow); CPath, CRectangle, CText and CDrawableGroup draw the others.
package com.zalrerex.whiteboard.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class CDrawable {

    protected final Paint paint;
    protected final List<PointF> pointList = new ArrayList<>();
    private int drawType;

    /**
     * A two-point shape from (x, y), stretched by update() to where the touch goes.
     */
    public CDrawable(int drawType, Paint paint, float x, float y) {
        this(drawType, paint);
        pointList.add(new PointF(x, y));
        pointList.add(new PointF(x, y));
    }

    protected CDrawable(int drawType, Paint paint) {
        this.drawType = drawType;
        this.paint = paint;
    }

    public void update(float x, float y) {
        pointList.get(1).set(x, y);
    }

    public void draw(Canvas canvas) {
        PointF start = pointList.get(0);
        PointF end = pointList.get(1);
        if (drawType == 3) {
            canvas.drawOval(new RectF(Math.min(start.x, end.x), Math.min(start.y, end.y),
                    Math.max(start.x, end.x), Math.max(start.y, end.y)), paint);
            return;
        }
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
        if (drawType == 6) {
            // Two strokes at 30 degrees either side of the line, a quarter of its length.
            double angle = Math.atan2(end.y - start.y, end.x - start.x);
            float head = (float) Math.hypot(end.x - start.x, end.y - start.y) / 4;
            for (double side : new double[]{Math.PI / 6, -Math.PI / 6}) {
                canvas.drawLine(end.x, end.y, end.x - head * (float) Math.cos(angle + side),
                        end.y - head * (float) Math.sin(angle + side), paint);
            }
        }
    }

    public int getDrawType() {
        return drawType;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public List<PointF> getPointList() {
        return pointList;
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * The id names the drawing to the live server, which is not served.
     */
    public void setId(String id) {
    }
}
