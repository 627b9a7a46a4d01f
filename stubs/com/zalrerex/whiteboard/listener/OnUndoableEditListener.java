// Stand-in for the vendor's OnUndoableEditListener: told whether there is something to undo.
package com.zalrerex.whiteboard.listener;

public interface OnUndoableEditListener {

    void onUndoableEdit(boolean undoable);
}
