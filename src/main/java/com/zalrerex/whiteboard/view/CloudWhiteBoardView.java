/*
 * Adds page-level operations to WhiteBoardView by forwarding each call to the inherited presenter.
 * Each forwarding method first checks presenter, because WhiteBoardView.release sets it to null.
 * After that, queries return false, -1 or null and commands do nothing. The constructors chain
 * down to the three-argument form, which turns whiteboard mode on once the parent constructor has
 * built the presenter.
 */
package com.zalrerex.whiteboard.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrerex.whiteboard.UrlTransformation;
import com.zalrerex.whiteboard.listener.OnLoadImageErrorListener;
import com.zalrerex.whiteboard.listener.OnPageChangeListener;
import com.zalrerex.whiteboard.model.PageBean;
import com.zalrerex.whiteboard.presenter.watch.ImageLoader;

import java.util.List;

/**
 *  WhiteBoardView operation interface
 */
public class CloudWhiteBoardView extends WhiteBoardView {

    public CloudWhiteBoardView(Context context) {
        this(context, null);
    }

    public CloudWhiteBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudWhiteBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
      	// This must follow super, because the parent constructor creates the presenter and
      	// setWhiteboardMode calls it without a null check.
      	setWhiteboardMode(true);
    }

    /**
     * Go to a page
     *
     * @param pageNo page number
     */
    public boolean gotoPage(int pageNo) {
        // Returns false without a presenter; otherwise returns the presenter's own result for the
        // move.
        if (presenter == null) return false;
        return presenter.gotoPageSimple(pageNo);
    }

    public boolean gotoPage(int pageNo, int showImagePosition, float whiteboardSize) {
        if (presenter == null) return false;
        // showImagePosition and whiteboardSize are passed through unchanged to gotoPageWithOffset.
        return presenter.gotoPageWithOffset(pageNo, showImagePosition, whiteboardSize);
    }

    /**
     * Go to the previous page
     */
    public boolean prePage() {
        if (presenter ==null) return false;
        return presenter.prePage();
    }

    /**
     * Go to the next page
     */
    public boolean nextPage() {
        if (presenter ==null)   return false;
        return presenter.nextPage();
    }

    /**
     * Get the current page number
     */
    public int getCurrentPage() {
        // -1 is returned once the presenter is gone, so callers should read it as no current page.
        if (presenter == null) return -1;
        return presenter.getCurrentPageIndex();
    }

    /**
     * Get the total number of pages
     */
    public int getTotalPage() {
        if (presenter==null)    return -1;
        return presenter.getTotalPage();
    }

    /**
     * Information of all pages
     */
    public List<PageBean> getPageInfoList() {
        if (presenter == null) return null;
        return presenter.getPageInfoList();
    }

    /**
     * Current page information
     */
    public PageBean getCurrentPageInfo() {
        if (presenter == null) return null;
        return presenter.getCurrentPageInfo();
    }

    /**
     * Information on a specific page
     *
     * @param index
     */
    public PageBean getPageInfo(int index) {
        if (presenter == null) return null;
        return presenter.getPageInfo(index);
    }

    /**
     * Add white board page at specified location
     *
     * @param index
     */
    public void addWhiteBoard(int index) {
        if (presenter == null) return ;
        presenter.addWhiteBoard(index);
    }

    public void addWhiteBoard(int index, boolean focus) {
        if (presenter == null) return ;
        // Passes the focus flag on to addWhiteBoardFlagged, while the one-argument form calls the
        // presenter's addWhiteBoard.
        presenter.addWhiteBoardFlagged(index, focus);
    }

    /**
     * Add an image to the current page
     *
     * @param url
     * @param isBroadcast
     */
    public void addImageToCurrentPage(String url, boolean isBroadcast) {
        if (presenter == null) return;
        presenter.addImageToCurrentPage(url, isBroadcast);
    }

    public void addPageDatas(List<PageBean> pageInfoList, boolean needNotice) {
        // Defaults differentClassify to true.
        addPageDatas(pageInfoList, needNotice, true);
    }

    public void addPageDatas(List<PageBean> pageInfoList, boolean needNotice, boolean differentClassify) {
        if (presenter==null)    return;
        presenter.addPageDatas(pageInfoList, needNotice, differentClassify);
    }

    public void recoverPageData(Object... objs) {
        if (presenter == null) return;
        presenter.recoverPageData(objs);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        if (presenter == null) return;
        presenter.setOnPageChangeListener(listener);
    }

    public void setUrlTransformation(UrlTransformation urlTransformation){
        // Goes to ImageLoader as a static call rather than through the presenter, so it runs even
        // when the presenter is null.
        ImageLoader.setUrlTransformer(urlTransformation);
    }

    public void setOnLoadImageErrorListener(OnLoadImageErrorListener listener) {
        if (presenter == null) return;
        presenter.setOnLoadImageErrorListener(listener);
    }
}
