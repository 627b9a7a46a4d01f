// Stand-in for the vendor's CText: a text (type 5) whose top-left corner is at (x, y), drawn with a filled copy of the paint it is given.
package com.zalrerex.whiteboard.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class CText extends CDrawable {

    private final String text;
    private final float xcoords;
    private final float ycoords;

    public CText(Context context, String text, float x, float y, Paint paint) {
        super(5, new Paint(paint));
        this.paint.setStyle(Paint.Style.FILL);
        this.text = text;
        this.xcoords = x;
        this.ycoords = y;
    }

    public String getText() {
        return text;
    }

    public float getXcoords() {
        return xcoords;
    }

    public float getYcoords() {
        return ycoords;
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
    }

    /**
     * The board's scale when the text was written; its size and place are already in page units.
     */
    public void setScaleRatio(float scaleRatio) {
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawText(text, xcoords, ycoords - paint.ascent(), paint);
    }
}
