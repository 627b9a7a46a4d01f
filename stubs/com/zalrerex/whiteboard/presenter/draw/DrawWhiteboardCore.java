// Stand-in for the vendor's DrawWhiteboardCore: the board's pages and the current one, turned to through WhiteboardWatchPresenter. What the vendor's core sends to or recovers from its live server (drawings, clears, scrolls, saved pages) has no server here and is dropped.
package com.zalrerex.whiteboard.presenter.draw;

import android.content.Context;
import android.graphics.Color;

import com.zalrerex.whiteboard.config.WBConfig;
import com.zalrerex.whiteboard.drawable.CDrawable;
import com.zalrerex.whiteboard.listener.OnLoadImageErrorListener;
import com.zalrerex.whiteboard.listener.OnPageChangeListener;
import com.zalrerex.whiteboard.listener.OnWhiteboardOperateListener;
import com.zalrerex.whiteboard.model.DrawDataCacher;
import com.zalrerex.whiteboard.model.PageBean;
import com.zalrerex.whiteboard.presenter.watch.WhiteboardWatchPresenter;

import java.util.ArrayList;
import java.util.List;

public class DrawWhiteboardCore {

    private final WhiteboardWatchPresenter presenter;
    private final List<PageBean> pages = new ArrayList<>();
    private int currentIndex = -1;
    private int whiteboardCount;
    private OnPageChangeListener pageChangeListener;

    public DrawWhiteboardCore(Context context, WhiteboardWatchPresenter presenter, DrawDataCacher dataCacher) {
        this.presenter = presenter;
    }

    public void addPageDatas(List<PageBean> pageList, boolean needNotice, boolean differentClassify) {
        if (pageList != null) pages.addAll(pageList);
    }

    public void addWhiteBoard(int index) {
        addWhiteBoard(index, false);
    }

    /**
     * Puts a plain whiteboard page at index and, with focus, turns to it.
     */
    public void addWhiteBoard(int index, boolean focus) {
        int at = Math.max(0, Math.min(index, pages.size()));
        pages.add(at, new PageBean(WBConfig.WHITEBOARD_PID + ++whiteboardCount, null));
        if (focus) gotoPage(at, -1);
    }

    /**
     * Shows the image on the current page.
     */
    public void addImageToCurrentPage(String url, boolean broadcast) {
        PageBean page = getCurrentPageInfo();
        if (page == null) return;
        page.setUrl(url);
        gotoPage(currentIndex, -1);
    }

    public boolean gotoPage(int index, int position) {
        return gotoPage(index, position, 0f);
    }

    public boolean gotoPage(int index, int position, float scrollFrom) {
        if (index < 0 || index >= pages.size()) return false;
        currentIndex = index;
        PageBean page = pages.get(index);
        presenter.gotoPage(page.getPageId(), page.getUrl(), Color.WHITE, scrollFrom, null);
        if (pageChangeListener != null) pageChangeListener.onPageChanged(index, pages.size());
        return true;
    }

    public boolean prePage() {
        return gotoPage(currentIndex - 1, -1);
    }

    public boolean nextPage() {
        return gotoPage(currentIndex + 1, -1);
    }

    public int getCurrentPageIndex() {
        return currentIndex;
    }

    public PageBean getCurrentPageInfo() {
        return getPageInfo(currentIndex);
    }

    public PageBean getPageInfo(int index) {
        return index >= 0 && index < pages.size() ? pages.get(index) : null;
    }

    public List<PageBean> getPageInfoList() {
        return pages;
    }

    public int getTotalPage() {
        return pages.size();
    }

    public void recoverPageData(Object... objects) {
    }

    public void sendDrawData(int page, CDrawable drawable) {
    }

    public void sendClearPage(int page) {
    }

    public void yScrollTo(float offsetY) {
    }

    /**
     * Operations come from the live server and image errors from the document server; neither is
     * served, so these listeners and the switches below have nothing to report.
     */
    public void setOnOperateListener(OnWhiteboardOperateListener listener) {
    }

    public void setOnLoadImageErrorListener(OnLoadImageErrorListener listener) {
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void startCallOperateListener() {
    }

    public void startCallOperateListener(boolean listenPageChange) {
    }

    public void stopCallOperateListener() {
    }

    public void clear() {
        pages.clear();
        currentIndex = -1;
    }

    public void release() {
        pageChangeListener = null;
    }
}
