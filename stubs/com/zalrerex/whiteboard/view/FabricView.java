// Stand-in for the vendor's FabricView: a whiteboard layer that draws a page's drawables and keeps their undo and redo stacks; an erase is a hidden group of the drawables it took off.
package com.zalrerex.whiteboard.view;

import android.content.Context;
import android.graphics.RectF;

import com.zalrerex.whiteboard.drawable.CDrawable;
import com.zalrerex.whiteboard.drawable.CDrawableGroup;
import com.zalrerex.whiteboard.util.ClearHandler;

import java.util.ArrayList;
import java.util.List;

public class FabricView extends BaseWhiteboardView {

    private final List<CDrawable> undoList = new ArrayList<>();
    private final List<CDrawable> redoList = new ArrayList<>();

    public FabricView(Context context) {
        super(context);
    }

    /**
     * A drawing the user made here: it can be undone.
     */
    public void addDrawable(CDrawable drawable) {
        drawables.add(drawable);
        undoList.add(drawable);
        redoList.clear();
        invalidate();
    }

    /**
     * A drawing from elsewhere (the server, the cache): only drawn.
     */
    public void drawDrawable(CDrawable drawable) {
        drawables.add(drawable);
        invalidate();
    }

    /**
     * Takes the drawables the eraser box touches off the layer as one undoable erase.
     */
    public CDrawableGroup createDrawableGroup(RectF rectF) {
        CDrawableGroup group = ClearHandler.clear(drawables, rectF);
        if (group == null) return null;
        drawables.removeAll(group.getDrawablesList());
        undoList.add(group);
        redoList.clear();
        invalidate();
        return group;
    }

    public CDrawable undo() {
        if (undoList.isEmpty()) return null;
        CDrawable drawable = undoList.remove(undoList.size() - 1);
        if (drawable instanceof CDrawableGroup) {
            drawables.addAll(((CDrawableGroup) drawable).getDrawablesList());
        } else {
            drawables.remove(drawable);
        }
        redoList.add(drawable);
        invalidate();
        return drawable;
    }

    public CDrawable redo() {
        if (redoList.isEmpty()) return null;
        CDrawable drawable = redoList.remove(redoList.size() - 1);
        if (drawable instanceof CDrawableGroup) {
            drawables.removeAll(((CDrawableGroup) drawable).getDrawablesList());
        } else {
            drawables.add(drawable);
        }
        undoList.add(drawable);
        invalidate();
        return drawable;
    }

    public void setDrawData(List<CDrawable> drawData, List<CDrawable> undoData, List<CDrawable> redoData) {
        drawables.clear();
        undoList.clear();
        redoList.clear();
        if (drawData != null) drawables.addAll(drawData);
        if (undoData != null) undoList.addAll(undoData);
        if (redoData != null) redoList.addAll(redoData);
        invalidate();
    }

    public void setFabricViewData(List<CDrawable> drawData) {
        drawables.clear();
        if (drawData != null) drawables.addAll(drawData);
        invalidate();
    }

    public List<CDrawable> getDrawableList() {
        return drawables;
    }

    public int getDrawDataSize() {
        return drawables.size();
    }

    public int getUndoListSize() {
        return undoList.size();
    }

    public int getRedoListSize() {
        return redoList.size();
    }

    public void clear() {
        drawables.clear();
        undoList.clear();
        redoList.clear();
        invalidate();
    }
}
