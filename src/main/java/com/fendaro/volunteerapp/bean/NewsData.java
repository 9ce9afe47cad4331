package com.fendaro.volunteerapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a news list with its status string. dataList may be null when the source omits it.
 */
public class NewsData implements Serializable{

    private String status;
    private List<NewsDataDataListBean> dataList;

    public List<NewsDataDataListBean> getDataList() {
        return dataList;
    }

    public String getStatus() {
        return status;
    }

    public void setDataList(List<NewsDataDataListBean> dataList) {
        this.dataList = dataList;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
