// Stand-in for the vendor's OnWhiteboardPageFrameListener: told where the page sits in the board after a layout.
package com.zalrerex.whiteboard.listener;

import android.graphics.Rect;

public interface OnWhiteboardPageFrameListener {

    void onWhiteboardPageFrame(Rect frame);
}
