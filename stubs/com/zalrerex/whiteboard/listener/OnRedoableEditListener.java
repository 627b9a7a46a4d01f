// Stand-in for the vendor's OnRedoableEditListener: told whether there is something to redo.
package com.zalrerex.whiteboard.listener;

public interface OnRedoableEditListener {

    void onRedoableEdit(boolean redoable);
}
