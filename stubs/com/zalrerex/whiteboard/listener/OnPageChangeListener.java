// Stand-in for the vendor's OnPageChangeListener: the app's listener for the board turning to a page.
package com.zalrerex.whiteboard.listener;

public interface OnPageChangeListener {

    void onPageChanged(int pageIndex, int totalPage);
}
