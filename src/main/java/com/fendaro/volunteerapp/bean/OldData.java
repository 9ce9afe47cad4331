/*
 * Holds one entry with the same fields as NewsDataDataListBean, and serves as the dataList element
 * type in HomeEntity. Its images getter differs: it turns a null value into an empty string.
 */
package com.fendaro.volunteerapp.bean;

import java.io.Serializable;

public class OldData implements Serializable{

    private String addDate;
    private int browseCount;
    private String images;

    public String getPageCtx() {
        return pageCtx;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageTile() {
        return pageTile;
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

    private String pageCtx;
    private String pageNo;
    private String pageTile;

    public String getAddDate() {
        return addDate;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public String getImages() {
        // Replaces a null images value with the empty string and stores it back in the field.
        // After that, reads return "" until setImages is passed null again, so callers can use the
        // result without a null check.
        if(images==null){
            images="";
        }
        return images;
    }
}
