// Stand-in for the vendor's DrawTool: turns a touch gesture into a drawable in page coordinates (touch pixels divided by the board's scale), added to the list on the down and stretched by the moves.
package com.zalrerex.whiteboard.tool;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.zalrerex.whiteboard.drawable.CDrawable;

import java.util.List;

public abstract class DrawTool {

    protected final Paint paint;
    private float scaleRatio = 1f;
    private CDrawable current;

    protected DrawTool(Paint paint) {
        this.paint = paint;
    }

    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    /**
     * @return whether the gesture drew (it does from its down to its up)
     */
    public boolean onTouch(List<CDrawable> drawables, MotionEvent event) {
        float x = event.getX() / scaleRatio;
        float y = event.getY() / scaleRatio;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each drawable keeps the paint as it is now, so later colour or width changes
                // leave it as drawn.
                current = create(new Paint(paint), x, y);
                drawables.add(current);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) return false;
                current.update(x, y);
                return true;
            case MotionEvent.ACTION_UP:
                if (current == null) return false;
                current.update(x, y);
                current = null;
                return true;
            default:
                current = null;
                return false;
        }
    }

    protected abstract CDrawable create(Paint paint, float x, float y);
}
