// Stand-in for the vendor's BaseWhiteboardView: a view that draws the drawables it holds, in page coordinates scaled to the view by scaleRatio.
package com.zalrerex.whiteboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.zalrerex.whiteboard.drawable.CDrawable;

import java.util.ArrayList;
import java.util.List;

public class BaseWhiteboardView extends View {

    protected List<CDrawable> drawables = new ArrayList<>();
    protected float scaleRatio = 1f;

    public BaseWhiteboardView(Context context) {
        super(context);
    }

    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
        invalidate();
    }

    public void clearAll() {
        drawables.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.scale(scaleRatio, scaleRatio);
        for (CDrawable drawable : drawables) {
            drawable.draw(canvas);
        }
        canvas.restore();
    }
}
