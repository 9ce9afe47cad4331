/*
 * Holds one news entry: an add date, a page number, the page text and title, a preview, an images
 * string and a browse count. Each accessor passes its value through unchanged.
 */
package com.fendaro.volunteerapp.bean;

import java.io.Serializable;

public class NewsDataDataListBean implements Serializable{

    private String addDate;
    private int browseCount;
    private String images;
    private String pageCtx;
    /**
     * pageNo is a String, not an int, so it compares as text. In a string sort, "10" comes before
     * "9".
     */
    private String pageNo;
    private String pageTile;
    private String preview;

    public String getAddDate() {
        return addDate;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    /**
     * Returns null when unset, unlike OldData.getImages, which returns an empty string instead.
     */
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
