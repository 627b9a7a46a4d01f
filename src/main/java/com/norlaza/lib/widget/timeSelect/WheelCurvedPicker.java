/*
 * Maps each row's distance along the drum to an on-screen offset and a vertical squash, caches
 * that per pixel distance, and draws only rows on the front half. The radius follows itemCount and
 * unitHeight, so size changes must drop the cache, which clearCache does.
 */
package com.norlaza.lib.widget.timeSelect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;

/**
 * Wheel drawn as a turning drum: itemCount rows cover half of its circumference, so rows shrink
 * and fade towards the top and bottom edges.
 */
public class WheelCurvedPicker extends AbstractWheelPicker {

    /** per pixel distance from the centre row: {offset from the centre, vertical scale} */
    private final SparseArray<float[]> projections = new SparseArray<>();
    private float radius;

    public WheelCurvedPicker(Context context) {
        super(context);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void clearCache() {
        super.clearCache();
        projections.clear();
    }

    @Override
    protected int computeWheelHeight() {
        // Half the circumference holds itemCount rows, so π·r = itemCount·unitHeight. E.g. 5 rows
        // of 63 px give r ≈ 100.3 and a height of 201.
        radius = (float) (itemCount * unitHeight / Math.PI);
        return (int) Math.ceil(2 * radius);
    }

    @Override
    protected void drawItems(Canvas canvas, int centerX, int centerY) {
        if (radius <= 0) {
            return;
        }
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Shifts the baseline so the text's visual middle sits on the row centre.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        int quarter = (int) Math.ceil(radius * Math.PI / 2);
        int first = Math.max(0, (scrollY - quarter) / unitHeight);
        // One extra row below covers a partly visible one; project() drops any row past the edge.
        int last = Math.min(data.size() - 1, (scrollY + quarter) / unitHeight + 1);
        for (int i = first; i <= last; i++) {
            int distance = i * unitHeight - scrollY;
            float[] projection = project(distance);
            if (projection == null) {
                continue;
            }
            boolean current = Math.abs(distance) < unitHeight / 2;
            mTextPaint.setColor(current ? currentTextColor : textColor);
            // Set after setColor, which resets alpha; the text fades with the squash but never
            // below 20%.
            mTextPaint.setAlpha((int) (255 * Math.max(0.2f, projection[1])));
            canvas.save();
            canvas.translate(centerX, centerY + projection[0]);
            canvas.scale(1, projection[1]);
            canvas.drawText(String.valueOf(data.get(i)), 0, baseline, mTextPaint);
            canvas.restore();
        }
    }

    /**
     * Where a row at this distance (along the drum) from the centre shows, or null when it is round
     * the back.
     */
    private float[] project(int distance) {
        float[] projection = projections.get(distance);
        if (projection == null) {
            // Converts arc length to an angle. E.g. distance 63 at r 100.3 is 0.63 rad, drawn 58.9
            // px from the centre at scale 0.81.
            double angle = distance / radius;
            if (Math.abs(angle) >= Math.PI / 2) {
                return null;
            }
            projection = new float[]{(float) (radius * Math.sin(angle)), (float) Math.cos(angle)};
            projections.put(distance, projection);
        }
        return projection;
    }
}
