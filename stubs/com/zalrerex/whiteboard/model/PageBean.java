// Stand-in for the vendor's PageBean: a page of the board, its id (above WBConfig.WHITEBOARD_PID for a plain whiteboard) and its document image.
package com.zalrerex.whiteboard.model;

public class PageBean {

    private final int pageId;
    private String url;

    public PageBean(int pageId, String url) {
        this.pageId = pageId;
        this.url = url;
    }

    public int getPageId() {
        return pageId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
