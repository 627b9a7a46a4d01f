// Stand-in for the vendor's UndoRedoHandler: tells the app's listeners when undo or redo becomes possible or not.
package com.zalrerex.whiteboard.presenter.draw;

import com.zalrerex.whiteboard.listener.OnRedoableEditListener;
import com.zalrerex.whiteboard.listener.OnUndoableEditListener;

public class UndoRedoHandler {

    private OnUndoableEditListener undoListener;
    private OnRedoableEditListener redoListener;
    private boolean undoable;
    private boolean redoable;

    public void setOnUndoableEditListener(OnUndoableEditListener listener) {
        undoListener = listener;
    }

    public void setOnRedoableEditListener(OnRedoableEditListener listener) {
        redoListener = listener;
    }

    public void updateUndoStatus(boolean undoable) {
        if (this.undoable == undoable) return;
        this.undoable = undoable;
        if (undoListener != null) undoListener.onUndoableEdit(undoable);
    }

    public void updateRedoStatus(boolean redoable) {
        if (this.redoable == redoable) return;
        this.redoable = redoable;
        if (redoListener != null) redoListener.onRedoableEdit(redoable);
    }

    public void reset() {
        updateUndoStatus(false);
        updateRedoStatus(false);
    }

    public void release() {
        reset();
        undoListener = null;
        redoListener = null;
    }
}
