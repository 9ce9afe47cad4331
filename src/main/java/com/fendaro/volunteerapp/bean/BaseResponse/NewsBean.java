/*
 * Stores a news item's text, date, image and count values, each behind a plain getter and setter,
 * with no checks or derived fields.
 */
package com.fendaro.volunteerapp.bean.BaseResponse;

import java.io.Serializable;

public class NewsBean implements Serializable {
    private String addDate;
    /**
     * Only stored here; nothing increments it, and it reads 0 until set.
     */
    private int browseCount;
    private String images;
    private String pageCtx;
    /**
     * Held as a String, so callers must parse it before any numeric use.
     */
    private String pageNo;
    /**
     * The property name is used exactly as spelled, so its accessors are getPageTile and
     * setPageTile.
     */
    private String pageTile;
    private String preview;

    public String getAddDate() {
        return addDate;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public String getImages() {
        return images;
    }

    public String getPageCtx() {
        return pageCtx;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageTile() {
        return pageTile;
    }

    public String getPreview() {
        return preview;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setPageCtx(String pageCtx) {
        this.pageCtx = pageCtx;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageTile(String pageTile) {
        this.pageTile = pageTile;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
