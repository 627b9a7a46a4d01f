// Stand-in for the vendor's OnWhiteboardOperateListener: the app's listener for the teacher's whiteboard operations sent by the live server; the stand-in server sends none.
package com.zalrerex.whiteboard.listener;

public interface OnWhiteboardOperateListener {
}
