/*
 * News item: string id, title and release date, an integer view count, and a list of image
 * strings, so one item can carry several pictures.
 */
package com.quavolio.topedu.model.bean;

import java.util.List;

/**
 * 首页资讯（cmsInformation）
 */
public class IndexNewsAppBean {

    private String contentId;
    private String title;
    private String releaseDate;
    private int views;
    private List<String> image;

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public int getViews() {
        return views;
    }

    public List<String> getImage() {
        return image;
    }
}
