// Stand-in for the vendor's CPath: a free-hand stroke (type 0), kept as a path and as its "x,y" points.
package com.zalrerex.whiteboard.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class CPath extends CDrawable {

    private final Path path = new Path();
    private final List<String> originalDrawList = new ArrayList<>();

    public CPath(Paint paint, float x, float y) {
        super(0, paint);
        path.moveTo(x, y);
        addPoint(x, y);
    }

    @Override
    public void update(float x, float y) {
        path.lineTo(x, y);
        addPoint(x, y);
    }

    private void addPoint(float x, float y) {
        pointList.add(new PointF(x, y));
        originalDrawList.add(x + "," + y);
    }

    public List<String> getOriginalDrawList() {
        return originalDrawList;
    }

    @Override
    public void draw(Canvas canvas) {
        if (pointList.size() == 1) {
            canvas.drawPoint(pointList.get(0).x, pointList.get(0).y, paint);
        } else {
            canvas.drawPath(path, paint);
        }
    }
}
