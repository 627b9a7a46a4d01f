// Stand-in for the vendor's CDrawableGroup: drawables handled as one (an erase, a page redraw); it draws them while it is shown.
package com.zalrerex.whiteboard.drawable;

import android.graphics.Canvas;

import java.util.List;

public class CDrawableGroup extends CDrawable {

    private final List<CDrawable> drawables;
    private boolean isShow = true;

    public CDrawableGroup(List<CDrawable> drawables) {
        super(-1, null);
        this.drawables = drawables;
    }

    public List<CDrawable> getDrawablesList() {
        return drawables;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isShow) return;
        for (CDrawable drawable : drawables) {
            drawable.draw(canvas);
        }
    }
}
