// Stand-in for the vendor's DrawDataCacher: each page's drawings, undo and redo stacks and images, so a page can be drawn again when the board comes back to it.
package com.zalrerex.whiteboard.model;

import android.util.SparseArray;

import com.zalrerex.whiteboard.drawable.CDrawable;

import java.util.ArrayList;
import java.util.List;

public class DrawDataCacher {

    private final SparseArray<List<CDrawable>> drawData = new SparseArray<>();
    private final SparseArray<List<CDrawable>> undoData = new SparseArray<>();
    private final SparseArray<List<CDrawable>> redoData = new SparseArray<>();
    private final SparseArray<List<CDrawable>> imageData = new SparseArray<>();

    private static List<CDrawable> of(SparseArray<List<CDrawable>> cache, int page) {
        List<CDrawable> list = cache.get(page);
        if (list == null) {
            list = new ArrayList<>();
            cache.put(page, list);
        }
        return list;
    }

    public void addDrawData(int page, CDrawable drawable) {
        of(drawData, page).add(drawable);
    }

    public void removeDrawData(int page, CDrawable drawable) {
        of(drawData, page).remove(drawable);
    }

    public void addUndoDrawData(int page, CDrawable drawable) {
        of(undoData, page).add(drawable);
    }

    public void removeUndoDrawDate(int page, CDrawable drawable) {
        of(undoData, page).remove(drawable);
    }

    public void addRedoDrawData(int page, CDrawable drawable) {
        of(redoData, page).add(drawable);
    }

    public void removeRedoDrawData(int page, CDrawable drawable) {
        of(redoData, page).remove(drawable);
    }

    public void addImageData(int page, CDrawable drawable) {
        of(imageData, page).add(drawable);
    }

    public List<CDrawable> getWhiteboardDrawData(int page) {
        return new ArrayList<>(of(drawData, page));
    }

    public List<CDrawable> getUndoWhiteboardDrawData(int page) {
        return new ArrayList<>(of(undoData, page));
    }

    public List<CDrawable> getRedoWhiteboardDrawData(int page) {
        return new ArrayList<>(of(redoData, page));
    }

    public List<CDrawable> getWhiteboardImageData(int page) {
        return new ArrayList<>(of(imageData, page));
    }

    public boolean hasPageDrawData(int page) {
        List<CDrawable> list = drawData.get(page);
        return list != null && !list.isEmpty();
    }

    public void clearPageDrawData(int page) {
        drawData.remove(page);
        undoData.remove(page);
        redoData.remove(page);
    }

    public void clearPageImageData(int page) {
        imageData.remove(page);
    }

    public void clear() {
        drawData.clear();
        undoData.clear();
        redoData.clear();
        imageData.clear();
    }
}
